/*
 * Login reply with code, token data and description; isSuccess depends only on the description
 * text.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class SaicvwLoginResponse(
  val code: String = "",
  val data: FawvwLoginTokenData = FawvwLoginTokenData(),
  val description: String = ""
) {
  val isSuccess: Boolean
    get() = description == "success"
}
