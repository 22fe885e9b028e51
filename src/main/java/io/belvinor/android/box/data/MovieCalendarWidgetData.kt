package io.belvinor.android.box.data

import androidx.annotation.Keep

/** What the movie calendar widget caches: the last movie fetched. */
@Keep
data class MovieCalendarWidgetData(
    val data: MovieCalendarResponse?
)
