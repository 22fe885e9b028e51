package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Body of /v1/daily-mood/week: the week's moods, one DailyMoodData per returned day, in data.
 */
@Keep
class DailyMoodResponse : ListResponse<DailyMoodData>()
