/*
 * Holds three user profile strings from the login payload, each empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwUserData(
    val defaultCarModel: String = "",
    val memberlevel: String = "",
    val headUrl: String = ""
)
