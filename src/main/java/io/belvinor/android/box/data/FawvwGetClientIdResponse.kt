/*
 * Carries a client_id string, which is empty by default when absent.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwGetClientIdResponse(
    val client_id: String = ""
)
