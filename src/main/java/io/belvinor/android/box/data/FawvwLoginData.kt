/*
 * Groups the token, vehicle string and user details of a login payload, each defaulting to empty.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwLoginData(
    val tokenInfo: FawvwLoginTokenData = FawvwLoginTokenData(),
    val vehicle: String = "",
    val userInfo: FawvwUserData = FawvwUserData()
)
