/*
 * One callback type whose kind picks the job. Kind 0 sets up the freshly bound clock view and
 * starts its timers, and kind 1 wires analytics. Kind 2 reads the fragment arguments, and any
 * other kind tags page info with the current display type.
 */
package app.fliptime

import android.os.Bundle
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.base.WidgetCallbacks
import app.track.EventReporter
import app.ui.binding.IconRowBinding
import app.widget.task.FishWidgetTask
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer

class StandbyActionHandler(
    private val owner: StandbyClockFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val binding = arg as IconRowBinding
                val displayType = owner.displayType
                binding.iconImage1.setImageResource(
                    if (displayType == "LED_TIME") R.drawable.ill_led_time_num_dark_colon
                    else if (displayType == "NORMAL_TIME") R.drawable.ill_standby_time_num_light_colon
                    else R.drawable.ill_led_time_num_dark_colon
                )
                // NORMAL_TIME dims the row to half opacity with the light colon; LED_TIME and any
                // other value keep full opacity and the dark colon.
                binding.iconRowLayout.alpha =
                    if (displayType == "LED_TIME") 1.0f
                    else if (displayType == "NORMAL_TIME") 0.5f
                    else 1.0f
                binding.rootLayout.setBackgroundResource(owner.getBackgroundResource())
                // The timer and the blink job are both stored on the fragment so that
                // onDestroyView can cancel them.
                Timer().also { timer ->
                    timer.schedule(FishWidgetTask(owner, 2), 0L, 1000L)
                    owner.refreshTimer = timer
                }
                owner.refreshTask = CoroutineScope(Dispatchers.Main).launch {
                    blinkColon(binding)
                }
            }
            1 -> {
                val tracker = arg as EventReporter
                // Kind 3 falls into the else branch, which sets the page id from displayType when
                // tracking asks for it.
                tracker.pageInfoInit = StandbyActionHandler(owner, 3)
            }
            2 -> {
                val args = arg as Bundle
                WidgetCallbacks(owner, 5)(args)
                // A missing "type" key leaves LED_TIME, so arguments without it get the LED look.
                owner.displayType = args.getString("type", "LED_TIME")
            }
            else -> {
                val tracker = arg as AnalyticsTracker
                tracker.setId(owner.displayType)
            }
        }
    }
}
