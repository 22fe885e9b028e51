/*
 * Builds the summary log text for a QQ music search: the picked item's songmid and the size of the
 * result list. The text is built only when invoke runs.
 */
package app.island

import io.belvinor.android.box.data.QQFilmMusicItem
import io.belvinor.android.box.data.QQFilmMusicReqList
import kotlin.jvm.internal.Ref

class SearchLogMessage(
    private val item: Ref.ObjectRef<*>,
    private val result: QQFilmMusicReqList,
    private val variant: Int,
) : Function0<Any?> {
    override fun invoke(): Any =
        when (variant) {
            0 -> "requestLyric searchMusic QQ music?.mid ${(item.element as? QQFilmMusicItem)?.songmid} ${result.list.size}"
            1 -> "requestLyric searchMusic QQ music?.mid ${(item.element as? QQFilmMusicItem)?.songmid} ${result.list.size}"
            2 -> "requestLyric searchMusic QQ music?.mid ${(item.element as? QQFilmMusicItem)?.songmid} ${result.list.size}"
            else -> "requestLyric searchMusic QQ music?.mid ${(item.element as? QQFilmMusicItem)?.songmid} ${result.list.size}"
        }
}
