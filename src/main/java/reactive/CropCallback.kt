package reactive

import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

/**
 * Receives the end of a crop subscription: [consumer] is the scheduler the result is delivered on,
 * and a failed crop is only logged (the picked image stays unchanged).
 */
class CropCallback(val consumer: Scheduler) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.w("CropCallback", "crop failed", error)
    }
}
