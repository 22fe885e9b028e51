@file:JvmName("ComposeStyles")

package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

// Java callers' way to Compose text values whose JVM forms Java source can't name: the style
// constructors with default arguments are synthetic, TextAlign's members and Material 3's
// Text(AnnotatedString) (Text-IbK3jfQ) carry hyphenated names.

/** A span in [color], the rest of the style left at its defaults. */
@JvmName("colorSpan")
fun colorSpan(color: Color): SpanStyle = SpanStyle(color = color)

/** A centred text style of [fontSize] and [fontWeight], the rest at its defaults. */
@JvmName("centeredTextStyle")
fun centeredTextStyle(fontSize: TextUnit, fontWeight: FontWeight): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, textAlign = TextAlign.Center)

/** Material 3's Text of an annotated string in [style]. */
@Composable
@JvmName("annotatedText")
fun AnnotatedText(text: AnnotatedString, modifier: Modifier, style: TextStyle) {
    Text(text, modifier, style = style)
}
