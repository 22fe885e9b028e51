package app.widget4

import io.reactivex.functions.Consumer

/**
 * Error consumer of an Rx request whose failure is only printed. Kind 17 is the FAW-VW/SAIC-VW
 * vehicle list fetch after login (LoginResultHandler 7), like CarLoginFragment's FAW-VW login,
 * which also only prints its errors.
 */
class ErrorConsumer(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
