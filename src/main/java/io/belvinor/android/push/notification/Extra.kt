/*
 * Holds one mutable style value, defaulting to "text", which Keep preserves under code shrinking.
 */
package io.belvinor.android.push.notification

import androidx.annotation.Keep

@Keep
class Extra {
    var style = "text"
}
