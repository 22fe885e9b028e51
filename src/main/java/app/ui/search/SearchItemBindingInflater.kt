/*
 * Inflates list_item_search without attaching it and wraps its root TextView as both views of a
 * TwoTextBinding.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.TwoTextBinding
import com.bradalor.birth.R

object SearchItemBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, TwoTextBinding> {

    override fun invoke(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attack: Boolean
    ): TwoTextBinding {
        val view = layoutInflater.inflate(R.layout.list_item_search, viewGroup, false)
        // When attack is true the view is added to viewGroup, so viewGroup must then be non-null.
        if (attack) {
            viewGroup!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as TextView
        return TwoTextBinding(textView, textView)
    }
}
