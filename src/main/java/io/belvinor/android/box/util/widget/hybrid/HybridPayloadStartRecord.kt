/*
 * Holds an optional delay time, which is null when not given.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridPayloadStartRecord(val delayTime: Int? = null)
