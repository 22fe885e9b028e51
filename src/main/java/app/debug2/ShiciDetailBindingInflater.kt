/*
 * Inflates fragment_shici_detail and builds a ShiciTitleSelectorBinding from it. Each required
 * child is looked up by id, and if one is missing, a NullPointerException is thrown that names
 * that id's resource name. The root view must be a LinearLayout, because it is cast and passed as
 * the binding root. The barrier, ivMountain and layTitle views must exist as well, or inflation
 * throws, even though the binding is built only from the root, the five selectors and the four
 * text views. The companion holds a single shared INSTANCE that callers use as the inflater
 * function.
 */
package app.debug2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShiciTitleSelectorBinding
import com.bradalor.birth.R
import io.belvinor.android.box.ui.widget.ShiciTitleSelectorView

class ShiciDetailBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ShiciTitleSelectorBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ): ShiciTitleSelectorBinding {
        // The view is inflated with attachToRoot set to false and added by hand below. If
        // attachToRoot is true, root must be non-null, or root!! throws.
        val dataForPosition = inflater.inflate(R.layout.fragment_shici_detail, root, false)
        if (attachToRoot) {
            root!!.addView(dataForPosition)
        }
        // Lookups run one after another, so the first missing id throws and stops the rest. The
        // message therefore names only that one id, even if several are absent.
        val barrier =
            ViewBindings.findChildViewById<Barrier>(dataForPosition, R.id.barrier)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.barrier)),
                )
        val ivMountain =
            ViewBindings.findChildViewById<ImageView>(dataForPosition, R.id.ivMountain)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.ivMountain)),
                )
        // If the layout's top-level view is anything other than a LinearLayout, this cast throws
        // ClassCastException.
        val layout = dataForPosition as LinearLayout
        val barrier2 =
            ViewBindings.findChildViewById<LinearLayout>(dataForPosition, R.id.layTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.layTitle)),
                )
        val projection1 =
            ViewBindings.findChildViewById<ShiciTitleSelectorView>(dataForPosition, R.id.select1)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.select1)),
                )
        val projection2 =
            ViewBindings.findChildViewById<ShiciTitleSelectorView>(dataForPosition, R.id.select2)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.select2)),
                )
        val projection3 =
            ViewBindings.findChildViewById<ShiciTitleSelectorView>(dataForPosition, R.id.select3)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.select3)),
                )
        val projection4 =
            ViewBindings.findChildViewById<ShiciTitleSelectorView>(dataForPosition, R.id.select4)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.select4)),
                )
        val projection5 =
            ViewBindings.findChildViewById<ShiciTitleSelectorView>(dataForPosition, R.id.select5)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.select5)),
                )
        val auth =
            ViewBindings.findChildViewById<TextView>(dataForPosition, R.id.tvAuthor)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.tvAuthor)),
                )
        val content =
            ViewBindings.findChildViewById<TextView>(dataForPosition, R.id.tvContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.tvContent)),
                )
        val quotes =
            ViewBindings.findChildViewById<TextView>(dataForPosition, R.id.tvQuotes)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.tvQuotes)),
                )
        // The arguments must follow the binding's constructor order: the root, select1 to select5,
        // then tvAuthor, tvContent and tvQuotes, and last tvTitle. tvTitle is looked up inline
        // here, after all the other views.
        return ShiciTitleSelectorBinding(
            layout,
            projection1,
            projection2,
            projection3,
            projection4,
            projection5,
            auth,
            content,
            quotes,
            (ViewBindings.findChildViewById<TextView>(dataForPosition, R.id.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(dataForPosition.resources.getResourceName(R.id.tvTitle)),
                )),
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ShiciDetailBindingInflater()
    }
}
