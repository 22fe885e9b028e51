/*
 * Holds one id/value pair; FawvwDetailData matches on id and reads value as text.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwDetailSecondData(
    val id: String = "",
    val value: String = ""
)
