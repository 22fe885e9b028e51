package app.data.result

import app.lorlaZa.LogMessageSupplier
import app.prefs2.AppUtils
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountdownJob(val viewModel: VipPageViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the Java launcher builds: (view model, completion), the completion unused. */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: VipPageViewModel, completion: Continuation<*>?) : this(viewModel)

    /** Launched as a coroutine block: runs the countdown in the launching scope. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    //倒计时
    suspend fun run() {
        val day = TimeUnit.HOURS.toMillis(24)
        var millisUntilFinished: Long = day
        // The loop stops only when the calling coroutine is cancelled at delay.
        while (true) {
            // Subtracts before formatting, so the first tick shows 23:59:59 (86,400,000 - 1,000
            // ms), matching deadlineText's initial value.
            millisUntilFinished -= 1000
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            AppUtils.setLogTag(null, LogMessageSupplier(time, 3))
            viewModel.deadlineText.value = ("$time")
            delay(1000)
        }
    }
}
