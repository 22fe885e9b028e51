package app.countdown.widget

import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The LaunchedEffect block CountDownDayActivityContent builds (restarted when the selected events,
 * the background or the foreground change): renders the theme previews of [activity] again and
 * hands them to the setting page through the edit view model's previews, as the fish-work page
 * does with its list sync.
 */
class CountDownActivityEffect(
    private val activity: CountDownDayActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            val previews = activity.renderWidgets(activity)
            // Replaces the whole list, so the pager shows exactly the freshly rendered themes.
            activity.getEditViewModel().previewsFlow.update { previews }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
