/*
 * Carries a single required url string, kept intact through code shrinking.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridSaveImageParams(val url: String)
