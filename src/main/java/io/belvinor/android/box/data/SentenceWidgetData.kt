/*
 * Wraps one optional sentence; it holds no other state or behavior.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class SentenceWidgetData(val data: Sentence? = null)
