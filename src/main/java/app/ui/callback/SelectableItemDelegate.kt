/*
 * Selector adapter for the category list. Rows come from ListItemInflater and are drawn with one
 * rounded background when unselected and another when selected. A selection change forwards the
 * row's info string to the MultiActionCallback given at construction.
 */
package app.ui.callback

import android.view.View
import androidx.viewbinding.ViewBinding
import app.debug2.DispatchingLambda
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.FrameTextBinding
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder

class SelectableItemDelegate(val binder: MultiActionCallback) : SelectorAdapter() {

    override fun onSelectionChanged(item: SelectorInfo, seat: Int) {
        binder.invoke(item.info)
    }

    override fun createController() = ListItemInflater

    override fun bindUnselected(item: SelectorInfo, helper: SimpleBindingViewHolder<*>) {
        val layContent = helper.getView<View>(R.id.layContent)
        // Same fill colour and 8f as the selected state, but it passes 0 where the selected state
        // passes a second colour and leaves out the trailing 2f.
        layContent.background = GlideImageEngine.createRoundedDrawable(
            R.color.color_F8F8F8,
            0,
            8f
        )
    }

    override fun bindSelected(item: SelectorInfo, helper: SimpleBindingViewHolder<*>) {
        val layContent = helper.getView<View>(R.id.layContent)
        // The extra colour and the 2f argument are the only things separating the selected look
        // from the unselected one.
        layContent.background = GlideImageEngine.createRoundedDrawable(
            R.color.color_F8F8F8,
            R.color.color_FFD66B,
            8f,
            2f
        )
    }

    /**
     * Per-row binding is left to DispatchingLambda, and the cast assumes every item in this
     * adapter is a SelectorInfo.
     */
    override fun update(item: Any, helper: SimpleBindingViewHolder<ViewBinding>): (ViewBinding) -> Unit =
        DispatchingLambda(item as SelectorInfo, 29)
}
