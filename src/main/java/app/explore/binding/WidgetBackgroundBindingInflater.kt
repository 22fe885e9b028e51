/*
 * Inflates the widget background list item and checks for its border, content, VIP crown and text
 * views, in that order. missingId is advanced before each lookup, so the thrown exception names
 * the first view that is absent. When all four are found, they are returned with the root in a
 * FrameDividedImageTextBinding.
 */
package app.explore.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameDividedImageTextBinding
import com.bradalor.birth.R
import kotlin.jvm.functions.Function3

/** 背景选择器 */
object WidgetBackgroundBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, FrameDividedImageTextBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): FrameDividedImageTextBinding {
        // Inflates with attachToRoot false and calls addView itself only when asked to.
        val view = inflater.inflate(R.layout.list_item_widget_background, parent, false)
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
                missingId = R.id.ivVipCrown
                val ivVipCrown = ViewBindings.findChildViewById<ImageView>(view, R.id.ivVipCrown)
                if (ivVipCrown != null) {
                    missingId = R.id.tvText
                    val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tvText)
                    if (tvText != null) {
                        // The root is cast to FrameLayout, so the layout's top-level view must be
                        // one.
                        return FrameDividedImageTextBinding(view as FrameLayout, border, content, ivVipCrown, tvText)
                    }
                }
            }
        }
        // For example, if tvText alone is missing, missingId still holds tvText's id when this
        // line is reached.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
