/*
 * Carries one forceRefresh flag, which is false unless it is set.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridRequestHeadersParams(val forceRefresh: Boolean = false)
