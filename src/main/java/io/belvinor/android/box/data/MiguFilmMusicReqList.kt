package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class MiguFilmMusicReqList(
    val result: List<MiguFilmMusicItem> = emptyList(),
)
