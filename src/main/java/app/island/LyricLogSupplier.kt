/*
 * Builds debug log lines on demand, with the type code choosing how the three arguments are read.
 * Codes 0 and 1 print a Migu or Kugou item's name, singer and duration beside the expected values,
 * with the expected duration passed as number. Other codes read three mutable refs and print a
 * ratio under the getUnlockTime label.
 */
package app.island

import io.belvinor.android.box.data.KugouFilmMusicItem
import io.belvinor.android.box.data.MiguFilmMusicItem
import java.io.Serializable
import kotlin.jvm.internal.Ref

class LyricLogSupplier(
    @JvmField val target: Any?,
    @JvmField val first: Serializable?,
    @JvmField val second: Serializable?,
    @JvmField val number: Long,
    @JvmField val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The non-null casts throw if the target is null or another item type, so the code
                // must match the item passed in.
                val item = target as MiguFilmMusicItem
                val expectedName = first as String?
                val expectedSinger = second as String?
                val songName = item.songName
                val singer = item.singer
                val duration = item.duration
                val sb = StringBuilder("requestLyric searchMusic ")
                sb.append(songName).append(" == ").append(expectedName).append(", ")
                sb.append(singer).append(" == ").append(expectedSinger).append("   ")
                sb.append(duration)
                sb.append(" == ").append(number)
                return sb.toString()
            }
            1 -> {
                val item = target as KugouFilmMusicItem
                val expectedName = first as String?
                val expectedSinger = second as String?
                val songName = item.songName
                val singerName = item.singerName
                val duration = item.duration
                val sb = StringBuilder("requestLyric searchMusic ")
                sb.append(songName).append(" == ").append(expectedName).append(", ")
                sb.append(singerName).append(" == ").append(expectedSinger).append("   ")
                sb.append(duration)
                sb.append(" == ").append(number)
                return sb.toString()
            }
            else -> {
                // Here target, first and second must be Ref.LongRef, Ref.IntRef and Ref.LongRef,
                // and their values are read at log time, not at construction.
                val firstRef = target as Ref.LongRef
                val countRef = first as Ref.IntRef
                val secondRef = second as Ref.LongRef
                val firstValue = firstRef.element
                val count = countRef.element
                val secondValue = secondRef.element
                val factor = number
                val sb = StringBuilder("getUnlockTime  ")
                sb.append(firstValue)
                sb.append(" ")
                sb.append(count)
                sb.append("  ").append(secondValue).append(" ")
                // Float division throws nothing on zero: count 3, second value 4 and factor 10
                // give 3 / 4 × 10 = 7.5, while a second value of 0 gives Infinity, or NaN if count
                // is also 0.
                return sb.append(factor).append(" ").append(count.toFloat() / secondValue * factor).toString()
            }
        }
    }
}
