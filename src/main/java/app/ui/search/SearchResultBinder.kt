/*
 * Adapter that inflates search rows through SearchItemBindingInflater and binds each SearchResult
 * item with a DispatchingLambda built with 22.
 */
package app.ui.search

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.debug2.DispatchingLambda
import app.ui.binding.TwoTextBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.SearchResult
import ui.base.BindingAdapter
import ui.click.ClickController

class SearchResultBinder : BindingAdapter(),
    ClickController {
    override fun createController(): Function3<LayoutInflater, ViewGroup?, Boolean, TwoTextBinding> {
        return SearchItemBindingInflater
    }

    /**
     * item must be a SearchResult or the cast fails. The returned function takes the ViewBinding,
     * and helper is not read.
     */
    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>
    ): (ViewBinding) -> Unit = DispatchingLambda(item as SearchResult, 22)
}
