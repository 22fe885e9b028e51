/*
 * Applies the int i to a target chosen by j. 0 writes it as a colour to a WidgetInfo builder, 1
 * cuts a string to a width budget of i, and any other j shows it as battery text and progress.
 */
package app.enums

import android.text.SpannedString
import android.widget.RemoteViews
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as WidgetInfoBuilder
import app.text.charset.CharSegment
import app.text.charset.TextCharKind as Text
import com.bradalor.birth.R

class WidgetUpdateAction(
    private val i: Int,
    private val j: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (j) {
            0 -> {
                val builder = p1 as WidgetInfoBuilder
                // Masking drops the alpha byte and %06X pads to six digits: 0xFF336699 gives
                // "#336699", and 0xFF gives "#0000FF".
                val color = String.format("#%06X", 0xffffff and i)
                builder.setColor(color)
                Unit
            }
            1 -> {
                val s = p1 as String
                val compat = EmojiCompat.get()
                // Unless the load state is 1, the string carries no emoji spans, so each character
                // is counted on its own.
                val sequence: CharSequence? = if (compat.loadState == 1) {
                    compat.process(s, 0, s.length, Int.MAX_VALUE, 1)
                } else {
                    s
                }
                val string = SpannedString(sequence)
                // Keeps the longest prefix whose summed width units stay within i
                var width = 0
                var end = 0
                while (end < s.length) {
                    val spans = string.getSpans(end, end + 1, EmojiSpan::class.java)
                    val span = spans.firstOrNull()
                    val length: Int
                    val type: Text
                    if (span != null) {
                        // A span's whole range is one segment, so an emoji is kept or dropped
                        // whole.
                        length = string.getSpanEnd(span) - end
                        type = Text.Emoji
                    } else {
                        type = if (s[end] < '\u007f') Text.Ascii else Text.NonAscii
                        length = 1
                    }
                    val next = length + end
                    // With i 7 and costs 3, 3, 1, 3, the sum is 7 after the third segment and
                    // still fits, then 10 at the fourth, so the cut ends after the third. An i of
                    // 0 or less gives "".
                    val units = when (CharSegment(s, end, next, type).type.ordinal) {
                        0 -> 1
                        1, 2 -> 3
                        else -> throw NoWhenBranchMatchedException()
                    }
                    width += units
                    if (width > i) {
                        break
                    }
                    end = next
                }
                s.subSequence(0, end).toString()
            }
            else -> {
                val remoteViews = p1 as RemoteViews
                remoteViews.setTextViewText(R.id.tvBattery, "$i%")
                // i 42 shows "42%" and fills 42 of the 100-step bar.
                remoteViews.setProgressBar(R.id.progressBattery, 100, i, false)
                Unit
            }
        }
    }
}
