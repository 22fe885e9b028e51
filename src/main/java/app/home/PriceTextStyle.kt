package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The price text style of the purchase sheet (ScreenContentLambda kind 15): the theme text colour
 * ([color], a packed Color value as Java reads it) at [fontSizeSp] sp with a [lineHeightSp] sp line
 * height, every other field at its default. Java cannot call TextStyle's defaulted constructor.
 */
fun priceTextStyle(color: Long, fontSizeSp: Int, lineHeightSp: Int): TextStyle =
    TextStyle(color = Color(color.toULong()), fontSize = fontSizeSp.sp, lineHeight = lineHeightSp.sp)
