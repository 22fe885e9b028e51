/*
 * Inflates the selectable text list item and wraps it in a FrameTextBinding, the same way a
 * generated view-binding inflate does. The root must be a FrameLayout containing a TextView with
 * id tvContent.
 */
package app.ui.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameTextBinding
import com.bradalor.birth.R

object ListItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> FrameTextBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FrameTextBinding {
        // Inflated detached so that attaching happens only below, and attachToRoot true with a
        // null parent fails at the !!.
        val root = inflater.inflate(R.layout.list_item_normal_text_select, parent, false)
        if (attachToRoot) {
            parent!!.addView(root)
        }
        val layout = root as FrameLayout
        val content = ViewBindings.findChildViewById<TextView>(root, R.id.tvContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvContent)
            )
        return FrameTextBinding(layout, content)
    }
}
