package io.belvinor.android.webview.hybrid.method

import androidx.annotation.Keep

/**
 * The page's callback of an action: the type the native answer is sent back under.
 */
@Keep
data class HybridCallback(
  var actionType: String? = null
)
