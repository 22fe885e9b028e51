/*
 * Login error body holding a code and optional cancellation details.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import java.util.Date

@Keep
class AccountLoginErrorResponse(
    val code: String = "",
    var extra: Extra? = null
) {
    /**
     * True only for the exact code "ABORT_CANCEL"; the empty default code gives false.
     */
    fun isCancel(): Boolean {
        return code == "ABORT_CANCEL"
    }

    @Keep
    class Extra(
        var abortCancellationToken: String? = null,
        var cancellationDeadline: Date? = null
    )
}
