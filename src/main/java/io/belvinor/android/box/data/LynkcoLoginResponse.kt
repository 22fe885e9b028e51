package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Answer of the Lynkco/Geely login and token refresh. It is stored as JSON under
 * PreferenceKeys.carDataLynkco; the tokens sign the later vehicle requests.
 */
@Keep
class LynkcoLoginResponse(
    val isSuccess: Boolean = false,
    val userId: String = "",
    val accessToken: String = "",
    val refreshToken: String = ""
) : LynkcoResponse()
