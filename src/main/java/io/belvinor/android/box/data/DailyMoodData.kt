/*
 * Mood text and Date, both nullable and defaulting to null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import java.util.Date

@Keep
data class DailyMoodData(
    val mood: String? = null,
    val dt: Date? = null
)
