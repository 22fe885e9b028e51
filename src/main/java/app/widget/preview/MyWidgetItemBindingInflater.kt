/*
 * Builds a LoadingPageBinding for the list_item_my_widget layout by hand. It inflates the row,
 * attaches it to the parent if asked, and then looks up each required child in a fixed order. It
 * returns the binding once all eight children are found, or throws an error naming the first one
 * that is absent. As a function object, it fits anywhere a (LayoutInflater, ViewGroup?, Boolean)
 * factory is expected.
 */
package app.widget.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LoadingPageBinding
import com.bradalor.birth.R
import com.iwdael.loading.LoadingView
import io.belvinor.android.box.view.InterceptFrameLayout

object MyWidgetItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LoadingPageBinding {

    // Binds the views of list_item_my_widget, failing on the first one that is missing.
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingPageBinding {
        // Inflating with attachToRoot false and adding the view afterwards makes the returned root
        // the row itself rather than the parent.
        val view = inflater.inflate(R.layout.list_item_my_widget, parent, false)
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent!!.addView(view)
        }
        // id always holds the ID being looked up, so when a lookup returns null, the error below
        // names that view. For example, a missing ivSmallImage leaves id at R.id.ivSmallImage. The
        // checkbox ID comes from a different R class than the others.
        var id = com.bun.miitmdid.R.id.checkbox
        val checkbox = ViewBindings.findChildViewById<CheckBox>(view, com.bun.miitmdid.R.id.checkbox)
        if (checkbox != null) {
            id = R.id.ivDelete
            val ivDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDelete)
            if (ivDelete != null) {
                id = R.id.ivSmallImage
                val ivSmallImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSmallImage)
                if (ivSmallImage != null) {
                    id = R.id.layInstall
                    val layInstall = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layInstall)
                    if (layInstall != null) {
                        id = R.id.layWidget
                        val layWidget = ViewBindings.findChildViewById<InterceptFrameLayout>(view, R.id.layWidget)
                        if (layWidget != null) {
                            id = R.id.loadingView
                            val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
                            if (loadingView != null) {
                                id = R.id.tvInstall
                                val tvInstall = ViewBindings.findChildViewById<TextView>(view, R.id.tvInstall)
                                if (tvInstall != null) {
                                    id = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                    if (tvTitle != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException even after every child was found.
                                        return LoadingPageBinding(
                                            view as ConstraintLayout, checkbox, ivDelete, ivSmallImage,
                                            layInstall, layWidget, loadingView, tvInstall, tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, so the message identifies
        // exactly which view the layout lacks.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
