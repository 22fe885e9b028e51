/*
 * Carries a single boolean outcome, with @Keep guarding it from code shrinking.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
data class HybridPayloadResult(val result: Boolean)
