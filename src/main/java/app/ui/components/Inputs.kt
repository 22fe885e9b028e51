/*
 * Provides text-input UI: a single-line rounded field with a hint overlay and a weighted length
 * counter, plus a helper that drops focus once the soft keyboard hides. The counter walks the
 * current text in segments. Each EmojiCompat emoji span is one segment, and every other char is
 * its own segment. Weights are summed per segment kind. maxLength appears only in the counter
 * label; limiting input is left to onValueChanged.
 */
package app.ui.components

import android.app.Activity
import android.text.SpannedString
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import app.text.charset.CharSegment
import app.text.charset.TextCharKind
import theme.BoxTheme
import com.bradalor.birth.R

@Composable
@Suppress("unused")
fun AppKeyboardFocusManager() {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Keyed on context, so the listener is re-registered when the context changes and removed
    // again in onDispose.
    DisposableEffect(context) {
        // Only an Activity context yields a decor view; otherwise rootView is null and no listener
        // is attached.
        val rootView = (context as? Activity)?.window?.decorView
        // Clear focus once the soft keyboard is hidden
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // When insets cannot be read, the IME is treated as visible, so focus is kept.
            val imeVisible = rootView?.let {
                ViewCompat.getRootWindowInsets(it)?.isVisible(WindowInsetsCompat.Type.ime())
            } ?: true
            if (!imeVisible) {
                focusManager.clearFocus()
            }
        }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        onDispose {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
    }
}

@Composable
fun BoxInput(
    modifier: Modifier = Modifier,
    maxLength: Int,
    value: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
    hint: String = "",
    keyboardOptions: KeyboardOptions,
) {
    Box {

        // The hint shows only while the text is empty. It is drawn after the field, with the same
        // padding, so it sits over the field's empty area.
        var isHint = value.text.isEmpty()

        //界面内容部分
        BasicTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.color_F2F2F2),
                    RoundedCornerShape(12.dp)
                )
                .padding(15.dp, 12.dp),
            textStyle = TextStyle(
                color = colorResource(id = R.color.dark_brown),
            ),
            cursorBrush = SolidColor(BoxTheme.colors.textColor),
            keyboardOptions = keyboardOptions,
            singleLine = true,
        )
        if (isHint) {
            Text(
                text = hint,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp, 12.dp),
                color = colorResource(id = R.color.light_brown),
            )
        }
        //显示已输入字数部分
        val emojiCompat = EmojiCompat.get()

        // Until EmojiCompat has finished loading, the raw text carries no EmojiSpan, so every char
        // is counted on its own.
        val spannable = if (emojiCompat.loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            value.text
        } else {
            // Processes the whole text with no emoji count limit and the replace-all strategy, so
            // each recognised emoji gets a span.
            emojiCompat.process(
                value.text,
                0,
                value.text.length,
                Int.MAX_VALUE,
                EmojiCompat.REPLACE_STRATEGY_ALL
            )
        }
        val spanned = SpannedString(spannable)
        var segmentStart = 0
        var needCount = 0
        while (segmentStart < value.text.length) {
            // Finds an emoji span covering the char at segmentStart. The span end becomes the
            // segment end, so a multi-char emoji is weighed once.
            val emojiSpans = spanned.getSpans(
                segmentStart,
                segmentStart + 1,
                EmojiSpan::class.java
            )
            val currEmojiSpan = emojiSpans.firstOrNull()
            val (kind, segmentEnd) = if (currEmojiSpan != null) {
                // emoji
                TextCharKind.Emoji to spanned.getSpanEnd(currEmojiSpan)
            } else {
                // The test is per UTF-16 char, so a surrogate pair without an emoji span becomes
                // two NonAscii segments weighing 6.
                val kind = if (value.text[segmentStart] < '\u007f') TextCharKind.Ascii else TextCharKind.NonAscii
                kind to segmentStart + 1
            }
            val segment = CharSegment(
                value.text,
                segmentStart,
                segmentEnd,
                kind
            )
            // Example: "ab好" gives 1 + 1 + 3 = 5, and an emoji spanning two chars adds 3 just
            // once.
            needCount += when (segment.type) {
                TextCharKind.Emoji -> 3
                TextCharKind.Ascii -> 1
                TextCharKind.NonAscii -> 3
            }
            // Each pass moves segmentStart to the segment end, and the loop stops once it reaches
            // the text length.
            segmentStart = segmentEnd
        }
        // Shown as weight over limit, for example "5/20", at the field's end, inset 22 dp.
        val leftCharNum = "$needCount/$maxLength"
        Text(
            text = leftCharNum, modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 22.dp),
            color = colorResource(
                id = R.color.light_brown,
            ),
            fontSize = 14.sp,
        )
    }
}
