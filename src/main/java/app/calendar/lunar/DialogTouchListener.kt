/*
 * Handles touches for two screens chosen by mode, and each branch casts the three untyped targets
 * to its own types. A nonzero mode drives a press-and-hold control: a press enlarges it, starts
 * its animator and plays a sound, and a release restores it, restarts the GIF and toggles the
 * shared media player. Mode 0 turns horizontal swipes into tutorial page changes. Every event is
 * consumed.
 */
package app.calendar.lunar

import android.view.MotionEvent
import android.view.View
import app.data.store.PermissionDialogHelper as AppThemeState
import app.ui.binding.GifImageBinding as SmokingSoundBinding
import io.belvinor.android.box.ui.dialog.AccessibilityTutorialDialogView
import kotlin.jvm.internal.Ref
import pl.droidsonroids.gif.GifDrawable
import app.smoking.SmokingDetailScreen as SmokingSoundFragment
import app.smoking.SmokingSoundTask
import app.widget4.AppSettings

class DialogTouchListener(val target: Any, val secondary: Any, val mode: Int, val tertiary: Any?) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mode != 0) {
            val owner = target as SmokingSoundFragment
            val binding = secondary as SmokingSoundBinding
            val gifDrawable = tertiary as GifDrawable?

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    owner.scale = 5.0f
                    AppSettings.put("key_smoking_tips", false)

                    binding.image6.visibility = View.GONE
                    owner.animator?.start()

                    val isPlaying = Ref.BooleanRef()
                    val soundTask = SmokingSoundTask(owner.requireContext(), isPlaying, 0)
                    AppThemeState.mediaPlayer?.isPlaying
                    soundTask.invoke()

                    return true
                }

                // CANCEL is handled like UP so the control is restored even when the gesture is
                // taken away, for example by a parent that starts scrolling.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    owner.scale = 1.0f
                    owner.animator?.cancel()
                    binding.image4.setAlpha(0.2f)

                    gifDrawable?.reset()
                    gifDrawable?.start()

                    val isPlaying = Ref.BooleanRef()
                    val soundTask = SmokingSoundTask(owner.requireContext(), isPlaying, 0)
                    // Pause the sound if it is already playing, otherwise start it
                    val player = AppThemeState.mediaPlayer
                    if (player != null && player.isPlaying) {
                        AppThemeState.mediaPlayer?.pause()
                        isPlaying.element = false
                    } else {
                        soundTask.invoke()
                    }

                    return true
                }

                else -> {
                    return true
                }
            }
        } else {
            // The caller owns these refs and keeps them across calls, so the DOWN position is
            // still there when UP arrives.
            val startX = target as Ref.FloatRef
            val startY = secondary as Ref.FloatRef
            val tutorialView = tertiary as AccessibilityTutorialDialogView

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = event.x - startX.element
                    val deltaY = event.y - startY.element

                    // Horizontal swipe: right goes to the previous page, left to the next one
                    if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 50.0f) {
                        if (deltaX > 0) {
                            // Going back from index 0 makes it -1, which is reset to 0 without
                            // rebinding, so the first page stays as it is shown.
                            tutorialView.currentIndex--
                            if (tutorialView.currentIndex < 0) {
                                tutorialView.currentIndex = 0
                            } else {
                                tutorialView.bindCurrentPage()
                            }
                        } else if (tutorialView.currentIndex < tutorialView.tutorialItems.size - 1) {
                            // Moving forward happens only below the last index: with three items,
                            // index 2 stays at 2 and nothing is rebound.
                            tutorialView.currentIndex++
                            tutorialView.bindCurrentPage()
                        }
                    }
                }
            }

            return true
        }
    }
}
