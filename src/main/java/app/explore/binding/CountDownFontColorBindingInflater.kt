/*
 * Inflates the count-down font colour list item and wraps its root, border and content views in a
 * FrameViewsBinding. missingId is updated before each lookup, so a failure names the first id that
 * was not found.
 */
package app.explore.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameViewsBinding
import com.bradalor.birth.R
import kotlin.jvm.functions.Function3

object CountDownFontColorBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, FrameViewsBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): FrameViewsBinding {
        // The view is inflated with attachToRoot false and added to parent by hand only when
        // requested.
        val view = inflater.inflate(R.layout.list_item_count_down_font_color, parent, false)
        if (attachToRoot) {
            parent.addView(view)
        }
        // 记录当前查找的 id，缺失时用于报错
        var missingId = R.id.border
        val border = ViewBindings.findChildViewById<View>(view, R.id.border)
        if (border != null) {
            missingId = com.bun.miitmdid.R.id.content
            val content = ViewBindings.findChildViewById<View>(view, com.bun.miitmdid.R.id.content)
            if (content != null) {
                return FrameViewsBinding(view as FrameLayout, border, content)
            }
        }
        // For example, if border is found but content is not, missingId holds content's id, and
        // the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
