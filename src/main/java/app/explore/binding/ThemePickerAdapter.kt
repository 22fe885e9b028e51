/*
 * Shows the widget themes that are available for a page and reports the one tapped to a
 * WidgetSettingsHandler. The list is built once, in init. Rows are inflated with
 * WidgetBackgroundBindingInflater, and their content is drawn by SwitchLambda in mode 10.
 * Selection is shown only by the content margin.
 */
package app.explore.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bundle.BaseHelper
import androidx.viewbinding.ViewBinding
import app.bluetooth.SwitchLambda
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.FrameDividedImageTextBinding
import app.errors.updateMarginAll
import app.widget.config.WidgetSettingsHandler
import app.widget.data.WidgetThemeType
import app.widget4.DeviceUtils
import app.widget4.WidgetTemplates
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlin.jvm.functions.Function3

/** 主题选择器 */
class ThemePickerAdapter(
    page: String, selected: WidgetThemeType,
    private val onItemSelected: WidgetSettingsHandler,
) : SelectorAdapter() {

    init {
        val themes = mutableListOf(
            WidgetThemeType.DEFAULT,
            WidgetThemeType.TRANSPARENT
        )

        // Themes are appended in a fixed order. On MIUI, for a page named "shortcut" that is also
        // in shortcutTemplates, the list becomes DEFAULT, TRANSPARENT, MIUI_13, SHORTCUT_THEME_2.
        if (DeviceUtils.isMiui() && WidgetTemplates.shortcutTemplates.contains(page)) {
            themes.add(WidgetThemeType.MIUI_13)
        }
        if (page == "shortcut") {
            themes.add(WidgetThemeType.SHORTCUT_THEME_2)
        }
        // If selected is not in this list, no row is marked, since there is no fallback.
        setList(themes.mapIndexed { _, theme -> SelectorInfo(theme, theme == selected) }.toMutableList())
    }

    override fun onSelectionChanged(item: SelectorInfo, position: Int) {
        // Passes the WidgetThemeType itself, not the position.
        onItemSelected(item.info)
    }

    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        { inflater, parent, attach -> WidgetBackgroundBindingInflater.invoke(inflater, parent!!, attach) }

    override fun bindUnselected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        val view: View = holder.getView(R.id.content)
        val context = view.context
        view.updateMarginAll(BaseHelper.dipIntToPx(context, 0))
    }

    override fun bindSelected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        val view: View = holder.getView(R.id.content)
        val context = view.context
        // The selected row's content is inset by 5dp, against 0 for unselected rows.
        view.updateMarginAll(BaseHelper.dipIntToPx(context, 5))
    }

    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>
    ): (ViewBinding) -> Unit = { SwitchLambda(10, item, this).invoke(it) }
}
