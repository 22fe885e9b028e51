package io.belvinor.android.webview.hybrid.method

import androidx.annotation.Keep

/**
 * The payload of a failed action sent back to the page.
 */
@Keep
class HybridError {
  var description: String? = null
}
