package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * What a Genshin widget renders: the note read from the widget's stored record.
 */
@Keep
data class GenshinWidgetData(
    val data: GenshinAllaRia
)
