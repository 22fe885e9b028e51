/*
 * Holds one url string, and @Keep stops shrinking from renaming it.
 */
package io.belvinor.android.webview.jkhybrid

import androidx.annotation.Keep

@Keep
data class HybridOpenWebView(var url: String)
