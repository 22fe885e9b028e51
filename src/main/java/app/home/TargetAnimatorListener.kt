/*
 * One animator listener whose behaviour is picked by an integer variant. The stored target is cast
 * to whatever type that variant expects. On start, variants 0, 2, 3 and 6 change visibility. On
 * end, variant 1 runs an action, 5 finishes a WheelItemView, and any unlisted variant, such as 8,
 * invokes a lambda. On cancel, variant 4 resets the toolbar image's scale. If a target does not
 * match its variant, the cast throws ClassCastException.
 */
package app.home

import android.animation.Animator
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.island.ZenteNixController
import app.island.IslandViewAction
import app.ui.binding.BatteryVolumeBinding
import app.ui.binding.ToolbarTextBinding2
import app.widget.binding.WidgetBinding

import io.belvinor.android.box.ui.birth.view.WheelItemView

class TargetAnimatorListener : Animator.AnimatorListener {

    private val variant: Int
    private val target: Any?

    constructor(callback: () -> Any?) {
        this.target = callback
        this.variant = 8
    }

    constructor(action: IslandViewAction, tag: ZenteNixController) {
        this.target = action
        this.variant = 1
    }

    /**
     * Callers must pair each variant with a target of the matching type.
     */
    constructor(target: Any?, variant: Int) {
        this.target = target
        this.variant = variant
    }

    override fun onAnimationStart(animation: Animator) {
        when (variant) {
            0 -> (target as WidgetBinding).firstChild.visibility = View.GONE
            2 -> (target as ConstraintLayout).visibility = View.VISIBLE
            3 -> (target as TextView).visibility = View.VISIBLE
            6 -> (target as BatteryVolumeBinding).layContainer.visibility = View.VISIBLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationEnd(animation: Animator) {
        when (variant) {
            1 -> {
                (target as IslandViewAction).invoke()
            }

            // Clears the animating flag first, then applies the queued pendingStr.
            5 -> {
                (target as WheelItemView).animating = false
                target.setPendingItem(target.pendingStr)
            }

            // These variants are listed so they skip the else branch, which would cast their
            // targets to a function.
            0, 2, 3, 4, 6, 7 -> {
            }

            else -> {
                (target as () -> Any?).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancelled variant-4 animation puts the image back to full scale. Its end callback does
        // nothing.
        if (variant == 4) {
            val binding = target as ToolbarTextBinding2
            binding.image.scaleX = 1f
            binding.image.scaleY = 1f
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
