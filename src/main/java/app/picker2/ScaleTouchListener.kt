/*
 * A touch listener whose behaviour is chosen by kind. Kind 0 treats the target as the edit-profile
 * binding and calls dimView on every touch event. Other kinds treat the target as a View,
 * animating its scale to 0.9 on press and back to 1.0 on release or cancel, with 200 ms for each
 * animation. Both paths return false, so the event is never consumed and the view's own click
 * handling still runs.
 */
package app.picker2

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.binding.EditProfileBinding

class ScaleTouchListener(private val kind: Int, owner: Any?, private val target: Any) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // The target must be an EditProfileBinding for kind 0; the View argument itself is
                // not used.
                val binding = target as EditProfileBinding
                ImagePickerFragment.dimView(binding)
                return false
            }
            else -> {
                target as View
                // shrink on press, restore on release or cancel
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {

                        ObjectAnimator.ofPropertyValuesHolder(
                            target,
                            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f)
                        ).apply {
                            duration = 200
                            interpolator = AccelerateDecelerateInterpolator()
                        }.start()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {

                        // ACTION_CANCEL is handled together with ACTION_UP so that an interrupted
                        // gesture also returns the view to full size.
                        ObjectAnimator.ofPropertyValuesHolder(
                            target,
                            PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f)
                        ).apply {
                            duration = 200
                            interpolator = AccelerateDecelerateInterpolator()
                        }.start()
                    }
                }
                return false
            }
        }
    }
}
