package app.matchlog

import io.belvinor.android.box.data.KugouFilmMusicItem
import io.belvinor.android.box.data.MiguFilmMusicItem

/**
 * Debug line of the lyric search's name-and-singer match (the last, duration-free rule), built only
 * when invoked: kind 6 puts a Kugou item against the requested title and artist, 7 a Migu item. A
 * different item type throws ClassCastException.
 */
class ItemLogSupplier(
    @JvmField val item: Any?,
    @JvmField val title: String?,
    @JvmField val kind: Int,
    @JvmField val artist: String?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        6 -> {
            val kugou = item as KugouFilmMusicItem
            "requestLyric searchMusic ${kugou.songName} == $title, ${kugou.singerName} == $artist"
        }
        else -> {
            val migu = item as MiguFilmMusicItem
            "requestLyric searchMusic ${migu.songName} == $title, ${migu.singer} == $artist"
        }
    }
}
