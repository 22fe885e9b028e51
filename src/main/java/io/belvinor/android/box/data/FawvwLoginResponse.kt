/*
 * Wraps the login reply; isSuccess is true only for the exact, case-sensitive status SUCCEED.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwLoginResponse(
    val returnStatus: String = "",
    val data: FawvwLoginData = FawvwLoginData(),
    val errorMessage: String = ""
) {
    fun isSuccess() = returnStatus == "SUCCEED"
}
