/*
 * Runs the shortcut widget settings page: the binding comes from ShortcutSettingInflater and view
 * setup is handed to ShortcutPanelInit. Every data refresh asks LanviNoRepository for the health
 * code result and, once views exist, rebuilds the widget preview. EventBus events for SearchBox
 * and Divider also rebuild the preview, and a SearchBox event additionally updates the footnote
 * text and asks WidgetRegistry to redraw "shortcut" widgets. The picker field is written by
 * HealthCodeCallback and ShortcutSchemeLoader.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RemoteViews
import app.lanvino.LanviNoRepository
import app.dialog.BottomSheetPanel
import app.ui.binding.SettingsBinding5
import app.widget.Divider
import app.widget.SearchBox
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import page.PageType
import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import ui.base.BindingFragment

class ShortcutSettingFragment : BindingFragment<SettingsBinding5>() {
    override fun isTrackable(): Boolean = true
    override fun getUnspecifiedPageName(): PageType = PageType.SHORTCUT_SETTING

    /** Bottom-sheet picker while choosing a health code provider. */
    var picker: BottomSheetPanel? = null

    override fun refreshData(forceUpdate: Boolean) {
        // The parent is always told to force an update, whatever forceUpdate holds.
        super.refreshData(true)
        LanviNoRepository.getHealthCodeResult()
        // refreshPreview reads binding, so it is skipped until the view has been inflated.
        if (hasBinding()) {
            refreshPreview()
        }
    }

    override fun createBindingInflater(): (
        LayoutInflater, ViewGroup?, Boolean,
    ) -> SettingsBinding5
        = ShortcutSettingInflater::inflate

    override fun createViewReadyAction(): (SettingsBinding5) -> Unit
        = ShortcutPanelInit(this, 0)

    /**
     * Builds the shortcut widget preview and replaces the content of the preview frame with it.
     */
    fun refreshPreview() {
        // View changes below must happen on the main thread, which MainScope dispatches to.
        MainScope().launch {
            val packageName = rootContext.applicationContext.packageName
            val built = RemoteViews(packageName, R.layout.app_widget_shortcut)
            val context = rootContext.applicationContext
            val widget = CommonShortcutWidget(context)
            // A null requestCode falls back to 0.
            widget.onRequestPreview(built, requestCode ?: 0)
            // Clearing first keeps repeated refreshes from stacking several previews in the frame.
            binding.footerFrame.removeAllViewsInLayout()
            val view = built.apply(rootContext.applicationContext, binding.footerFrame)
            if (view != null) binding.footerFrame.addView(view)
        }
    }

    @Subscribe
    fun onEvent(event: SearchBox) {
        // Shows the name of the chosen result before the preview is rebuilt.
        binding.footnoteText.text = event.result.name
        refreshPreview()
        WidgetRegistry.requestUpdateOfType("shortcut", null)
    }

    @Subscribe
    fun onEvent(event: Divider) {
        refreshPreview()
    }
}
