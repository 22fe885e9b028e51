/*
 * Inflates one tutorial list row and wraps its ImageView and TextView in
 * ListItemWidgetAddTutorialBinding; WidgetAddTutorialAdapter passes this object to the base
 * adapter as its row inflater.
 */
package ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.ListItemWidgetAddTutorialBinding

object WidgetAddTutorialItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ListItemWidgetAddTutorialBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ListItemWidgetAddTutorialBinding {
        val rootView = p1.inflate(R.layout.list_item_widget_add_tutorial, p2, false)
        if (p3) {
            p2!!.addView(rootView)
        }
        // missingViewId tracks the view being looked up, so an absent ivImage reports ivImage and
        // an absent tvContent reports tvContent.
        var missingViewId = R.id.ivImage
        val ivImage: ImageView? = ViewBindings.findChildViewById(rootView, R.id.ivImage)
        if (ivImage != null) {
            missingViewId = R.id.tvContent
            val tvContent: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvContent)
            if (tvContent != null) {
                // The root cast requires the row layout's root to be a LinearLayout.
                return ListItemWidgetAddTutorialBinding(
                    rootView as LinearLayout,
                    ivImage,
                    tvContent,
                )
            }

        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")

    }

}
