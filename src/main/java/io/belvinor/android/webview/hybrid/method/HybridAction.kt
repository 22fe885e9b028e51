/*
 * Wraps one bridge message as a type and payload and builds reply copies.
 */
package io.belvinor.android.webview.hybrid.method

import androidx.annotation.Keep

@Keep
data class HybridAction(
  var type: String,
  var payload: Any = Any()
) {

  private var callback: HybridCallback? = null
  var meta: Any? = null
  var error: Boolean? = null

  fun resolveError(e: HybridError? = null) = resolveSuccessPayload(e).apply { error = true }

  /**
   * copy() keeps only constructor fields, so meta and error start null here, and type becomes ""
   * when callback is unset.
   */
  fun resolveSuccessPayload(o: Any? = null) = copy(type = callback?.actionType ?: "", payload = o ?: Any())

  companion object
}
