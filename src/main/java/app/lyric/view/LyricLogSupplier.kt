/*
 * Builds a log message on demand from a lyric view's state and three lines of text.
 */
package app.lyric.view

import io.belvinor.android.box.view.MusicLyricView

class LyricLogSupplier(
    val view: io.belvinor.android.box.view.MusicLyricView,
    val currentLine: String,
    val text: String,
    val nextLine: String,
    val kind: Int,
) : Function0<Any> {
    /**
     * Kind 0 reports the current index; any other kind reports the current time, whether text
     * differs from currentLine, and whether nextLine equals currentLine.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "initText currentLine:${view.currentIndex}   $currentLine " +
            "$text $nextLine"

        else -> "MusicLyricView createLyricCountDown2 ${view.currentTime} " +
            "$currentLine  $text $nextLine " +
            "${text != currentLine} ${nextLine == currentLine}"
    }
}
