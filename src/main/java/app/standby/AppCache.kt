/*
 * Binds one standby item's views or updates the camera preview's visible area, depending on the
 * kind fixed at construction. It is a two-argument function object, so callers invoke it directly.
 * The meaning of the two arguments depends on kind. Kind 0 expects a StandbyId and a
 * VipLockBinding, and any other kind expects two numbers for the render width and height.
 */
package app.standby

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.navigation.OooO0O0_2
import app.camera.fragment.CameraFragment
import app.common.BindingAction
import app.drawable.GradientDrawables
import app.ui.binding.VipLockBinding
import app.view.LayoutChangeAdapter
import com.bradalor.birth.R
import io.belvinor.android.box.standby.StandbyId

/**
 * Kind 0 binds the views of one standby item; any other kind updates the visible
 * part of the camera texture view for the given render size.
 */
class AppCache(
    private val receiver: Any,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Both arguments are cast without checks, so arguments of the wrong type for this kind throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val id = p1 as StandbyId
                val binding = p2 as VipLockBinding
                val animator = receiver as VisibilityAnimator
                val editView = binding.menu
                // Both edit listeners share one StandbyEditAction class and differ only by the
                // kind argument: 0 for change and 1 for remove.
                editView.setOnChangeClickListener(StandbyEditAction(animator, binding, id, 0))
                editView.setOnRemoveClickListener(StandbyEditAction(animator, binding, id, 1))
                binding.contentView.addOnLayoutChangeListener(
                    LayoutChangeAdapter(BindingAction(binding, 23), 3)
                )
                binding.actionButton.setOnClickListener(OooO0O0_2(animator, 15))
                // Index 0 is the start color; with RIGHT_LEFT orientation it is drawn on the right
                // edge and fades toward the second color on the left.
                val colors = intArrayOf(
                    animator.rootContext.getColor(R.color.box_orange),
                    animator.rootContext.getColor(R.color.color_FF954A),
                )
                binding.tvVipLockTitle.background = GradientDrawables.createGradient(
                    Float.MAX_VALUE,
                    Float.MAX_VALUE,
                    colors,
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    48
                )
            }

            else -> {
                val renderWidth = (p1 as Number).toInt()
                val renderHeight = (p2 as Number).toInt()
                val fragment = receiver as CameraFragment
                val parentView = fragment.autoFitTextureView.parent as View
                // Negating the texture view's offset gives the parent's bounds in the texture
                // view's own coordinates.
                val left = -fragment.autoFitTextureView.left
                val top = -fragment.autoFitTextureView.top
                // For example, if the view sits at left -100 inside a parent 1080 wide, the
                // visible span is 100 to 1180.
                val right = parentView.width + left
                val bottom = parentView.height + top
                val rect = Rect(0, 0, renderWidth, renderHeight)
                // With a render width of 1280, the rect becomes 100 to 1180 horizontally; if the
                // areas do not overlap, intersect returns false and the rect keeps the full render
                // size.
                rect.intersect(left, top, right, bottom)
                // The visible part is stored as fractions of the render size.
                val visibleRect = fragment.previewSession?.visibleRect
                if (visibleRect != null) {
                    val width = renderWidth.toFloat()
                    val height = renderHeight.toFloat()
                    // Continuing the example, left is 100/1280 ≈ 0.078 and right is 1180/1280 ≈
                    // 0.922; when no preview session exists, nothing is stored.
                    visibleRect.set(rect.left / width, rect.top / height, rect.right / width, rect.bottom / height)
                }
            }
        }
    }
}
