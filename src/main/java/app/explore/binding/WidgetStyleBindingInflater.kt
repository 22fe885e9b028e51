/*
 * Inflates the widget style list item and returns its root, border and image views as a
 * FrameImageBinding. The VIP crown view must exist but is not kept in the binding. missingId
 * tracks which lookup failed.
 */
package app.explore.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameImageBinding
import com.bradalor.birth.R
import kotlin.jvm.functions.Function3

/** 样式选择器 */
object WidgetStyleBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FrameImageBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FrameImageBinding {
        val view = inflater.inflate(R.layout.list_item_widget_style, parent, false)
        if (attachToRoot) {
            // parent may be null, but only when attachToRoot is false; otherwise the !! throws.
            parent!!.addView(view)
        }
        // 记录当前查找的 id，缺失时用于报错
        var missingId = R.id.border
        val border = ViewBindings.findChildViewById<View>(view, R.id.border)
        if (border != null) {
            missingId = R.id.ivImage
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivImage)
            if (ivImage != null) {
                missingId = R.id.ivVipCrown
                // A missing crown view raises the same missing-view exception as a missing border
                // or image.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivVipCrown) != null) {
                    return FrameImageBinding(view as FrameLayout, border, ivImage)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
