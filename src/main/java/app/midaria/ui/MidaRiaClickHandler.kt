/*
 * Handles clicks on the temple-block screen, choosing its behaviour by the index given at
 * construction. Index 0 toggles a repeating coroutine kept in the fragment's sendJob. When no
 * coroutine is running, a click starts one that, every 300 ms, broadcasts a play action to
 * Common2x2WidgetProvider for each small "audio-temple-block" widget row and calls playAnimations.
 * When one is running, a click cancels it. Any other index opens a dialog for editing the text
 * shown on each knock.
 */
package app.midaria.ui

import android.content.Intent
import android.view.View
import app.birth.action.ExploreClickHandler
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget4.DialogUtils
import io.belvinor.android.box.databinding.FragmentMidaRiaBinding
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MidaRiaClickHandler(
    val fragment: MidaRiaFragment,
    val binding: FragmentMidaRiaBinding,
    val index: Int,
) : (View) -> Unit {
    override operator fun invoke(it: View) {
        when (index) {
            0 -> {
                // sendJob is the only record that the loop is running; cancelling it and setting
                // it to null lets the next click start a new loop.
                val isRunning = fragment.sendJob
                if (isRunning != null) {
                    isRunning.cancel()
                    fragment.sendJob = null
                } else {
                    // The widget rows are read once, when the loop starts, so a widget added later
                    // is not knocked until the loop is toggled off and on again.
                    val instances: List<WidgetFormState> = WidgetRepository.getInstance().db.desktopWidgetDao().getByTypeAndFamily(
                        "audio-temple-block",
                        "small",
                    )
                    // Keep knocking every small temple-block widget until toggled off
                    fragment.sendJob = MainScope().launch {
                        // The loop never ends by itself; it stops only through cancellation, which
                        // takes effect at the delay call.
                        while (true) {
                            for (instance in instances) {
                                // Once the fragment is detached its context is null, so that
                                // instance's broadcast is skipped; playAnimations also returns
                                // early in that state.
                                val context = fragment.context ?: continue
                                Intent(context, Common2x2WidgetProvider::class.java).run {
                                    setAction("io.belvinor.android.box.widget.audioMidaRia.MUSIC_PLAY_CLICK")
                                    // The widget_id extra carries the row's layoutColumn value.
                                    putExtra("widget_id", instance.layoutColumn)
                                    context.sendBroadcast(this)
                                }
                            }
                            fragment.playAnimations(binding)
                            delay(300L)
                        }
                    }
                }
            }
            else -> {
                // The dialog is prefilled with the setting stored under
                // key_audio_temple_block_text, cast to String, and its callback passes the title
                // and text to ExploreClickHandler with index 2.
                DialogUtils.showEditTextDialog(fragment.getRootContext(), "更换弹出文字", "更换敲击木鱼弹出的文字", AppSettings.getSetting("功德 + 1", "key_audio_temple_block_text") as String) { title, text -> ExploreClickHandler(binding, 2).invoke(title, text) }
            }
        }
    }
}
