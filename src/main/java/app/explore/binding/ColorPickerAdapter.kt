/*
 * Shows a list of colour swatches for a widget setting and reports the chosen colour to a
 * WidgetSettingsHandler. loadColors builds the list from fixed resource ids and marks the swatch
 * whose resolved colour equals selectedColor. The list is rebuilt whenever the adapter is attached
 * to a RecyclerView, and again after each pick from the dialog. Tapping the first entry opens a
 * colour picker dialog, and confirming it goes through setSelectedColor. Tapping any other swatch
 * resolves its colour and passes it to the handler straight away.
 */
package app.explore.binding

import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.birth.util.getContextColor
import app.bundle.BaseHelper
import androidx.viewbinding.ViewBinding
import app.ui.components.DismissClickListener
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.FrameViewsBinding
import app.errors.updateMarginAll
import app.widget.config.WidgetSettingsHandler
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlin.jvm.functions.Function3

/** 颜色选择器 */
class ColorPickerAdapter(
    @ColorInt selected: Int?,
    private val onColorSelected: WidgetSettingsHandler,
) : SelectorAdapter() {
    /**
     * Compared with each swatch's resolved colour in loadColors. A null value, or a custom colour
     * that matches no swatch, leaves only the first entry marked.
     */
    private var selectedColor: Int? = selected

    companion object {
        /** 为圆角用颜色背景 */
        fun View.bindColor(item: SelectorInfo) {
            // item.info holds a resource id, not a colour value, so each branch matches against R
            // ids. Only the white swatch passes R.color.light_brown and 1F as extra arguments.
            // Every other colour passes Color.TRANSPARENT.
            when (val color = item.info as Int) {
                R.drawable.ic_color_pane -> setBackgroundResource(color)
                R.color.white -> background = GlideImageEngine.createRoundedDrawable(
                    color, R.color.light_brown,
                    16F, 1F
                )
                else -> background = GlideImageEngine.createRoundedDrawable(
                    color, Color.TRANSPARENT,
                    16F
                )
            }
        }
    }

    override fun onSelectionChanged(item: SelectorInfo, position: Int) {
        // Position 0 is always the ic_color_pane entry, because loadColors puts it first.
        if (position == 0) {
            ColorPickerDialog.Builder(context)
                .apply {
                    colorPickerView?.setPreferenceName("MyColorPickerDialog")
                    // Confirming the dialog routes the picked colour through setSelectedColor,
                    // which stores it, rebuilds the list and then notifies the handler.
                    setPositiveButton(this@ColorPickerAdapter.context.getString(R.string.dialog_confirm_text), ColorEnvelopeListener { envelope, _ -> setSelectedColor(envelope.color) })
                    setNegativeButton(this@ColorPickerAdapter.context.getString(R.string.dialog_cancel_text), DismissClickListener.dismissListener)
                    attachAlphaSlideBar(true)
                    attachBrightnessSlideBar(true)
                    setBottomSpace(BaseHelper.dipIntToPx(context, 12))
                }.show().apply {
                    // getButton is called on the dialog returned by show(), because an AlertDialog
                    // only creates its buttons once it is shown.
                    val btnNegative = getButton(DialogInterface.BUTTON_NEGATIVE)
                    btnNegative.setTextColor(ContextCompat.getColor(context, R.color.black))
                    val btnPositive = getButton(DialogInterface.BUTTON_POSITIVE)
                    btnPositive.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
        } else {
            // Unlike the dialog path, this branch leaves selectedColor unchanged.
            val color = context.getContextColor(item.info as Int)
            onColorSelected(color)
        }
    }

    /**
     * Passes parent with !! because CountDownFontColorBindingInflater takes a non-null parent.
     */
    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        { inflater, parent, attach -> CountDownFontColorBindingInflater.invoke(inflater, parent!!, attach) }

    /**
     * Returns an empty lambda. Each swatch's look is set in bindSelected and bindUnselected
     * instead.
     */
    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>
    ): (ViewBinding) -> Unit = { }

    /**
     * The selected swatch's content is inset by 5dp while the border fills the cell with no
     * margin, so the border shows as a ring around the colour.
     */
    override fun bindSelected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        val content: View = holder.getView(com.bun.miitmdid.R.id.content)
        content.bindColor(item)
        val context = content.context
        content.updateMarginAll(BaseHelper.dipIntToPx(context, 5))

        val border: View = holder.getView(R.id.border)
        border.visibility = View.VISIBLE
        border.updateMarginAll(0)
    }

    /**
     * The unselected swatch's content fills the cell and its border is hidden.
     */
    override fun bindUnselected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        val content: View = holder.getView(com.bun.miitmdid.R.id.content)
        content.bindColor(item)
        content.updateMarginAll(0)

        val border: View = holder.getView(R.id.border)
        border.visibility = View.GONE
        border.updateMarginAll(1)
    }

    private fun loadColors() {
        // Order matters: the picker pane must stay first so that position 0 opens the dialog and
        // serves as the fallback selection.
        val colors = listOf(
            R.drawable.ic_color_pane,
            R.color.color_403B39, R.color.white,
            R.color.color_403B39_80, R.color.color_87807D,
            R.color.color_FF6746, R.color.color_D5D8F4,
            R.color.color_3080E9
        )
        val list = colors.map { color ->
            if (color == R.drawable.ic_color_pane) {
                SelectorInfo(color, false)
            } else {
                // The !! requires every listed colour id to resolve to a colour.
                val contextColor = context.getContextColor(color)!!
                // For example, if selectedColor equals the resolved value of R.color.white, only
                // the white entry is marked selected.
                SelectorInfo(color, contextColor == selectedColor)
            }
        }.toMutableList()
        // No swatch matched, so the picker pane is highlighted instead.
        if (list.none { s -> s.isSelected }) {
            list.first().isSelected = true
        }
        setList(list)
    }

    /**
     * Assigns selectedColor before loadColors, which reads it to mark the matching swatch, and
     * only then notifies the handler.
     */
    fun setSelectedColor(@ColorInt color: Int?) {
        selectedColor = color
        loadColors()
        onColorSelected(color)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadColors()
    }
}
