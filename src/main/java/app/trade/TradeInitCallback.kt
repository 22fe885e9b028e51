/*
 * Receives the trade SDK's initialization result, logs it and records it in InitState.state. On
 * success it then runs the queued tasks in InitState.pending, oldest first.
 */
package app.trade

import app.bootstrap.ValueProvider
import app.prefs2.AppUtils
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import java.util.LinkedList

class TradeInitCallback : AlibcTradeInitCallback {
    override fun onFailure(code: Int, msg: String) {
        // Failure leaves every queued task in pending unrun.
        AppUtils.logError(3, null, FailureMessage(code, msg, 0))
        InitState.state.set(InitStatus.failure)
    }

    override fun onSuccess() {
        AppUtils.logInfo(ValueProvider(11))
        InitState.state.set(InitStatus.success)
        // Run every task that was queued while initialization was pending
        while (true) {
            // The queue is read again each pass, so tasks added during a run also execute;
            // non-Runnable entries make the cast throw.
            val pending: LinkedList<*> = InitState.pending
            if (pending.isEmpty()) {
                return
            }
            (pending.removeFirst() as Runnable).run()
        }
    }
}
