/*
 * Base response carrying code, success and message, with getters that match specific code strings.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
open class Response(
  val code: String = "",
  val success: Boolean = false,
  val message: String = ""
) {
  val isNoFriend: Boolean
    get() = code == "NO_FRIEND"


  val isNoPhotos: Boolean
    get() = code == "NO_PHOTOS"
}
