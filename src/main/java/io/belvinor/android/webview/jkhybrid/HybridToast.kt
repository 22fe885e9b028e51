/*
 * Holds a message, an integer duration and a status, kept intact by @Keep.
 */
package io.belvinor.android.webview.jkhybrid

import androidx.annotation.Keep

@Keep
data class HybridToast(var message: String, var duration: Int, var status: String)
