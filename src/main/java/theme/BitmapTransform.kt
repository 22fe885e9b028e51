package theme

import androidx.compose.ui.graphics.Color

/**
 * The slot colours ThemeColorsKey fills its palettes with, in slot order. Only the slots
 * ThemeColors hands out (01, 03, 04, 05, 09, 13, 14, 16, 21) are ever read; the others are
 * left unspecified.
 */
object BitmapTransform {
    val SlotColor01 = Color(0xFF333333) // main text
    val SlotColor02 = Color.Unspecified
    val SlotColor03 = Color(0xFF666666) // secondary text
    val SlotColor04 = Color(0xFF999999) // hint text
    val SlotColor05 = Color(0xFFF5F5F5) // page background
    val SlotColor06 = Color.Unspecified
    val SlotColor07 = Color.Unspecified
    val SlotColor08 = Color.Unspecified
    val SlotColor09 = Color(0xFFFFFFFF) // card surface
    val SlotColor10 = Color.Unspecified
    val SlotColor11 = Color.Unspecified
    val SlotColor12 = Color.Unspecified
    val SlotColor13 = Color(0xFF3D5AFE) // accent (colorPrimary)
    val SlotColor14 = Color(0xFFFFFFFF) // content on accent
    val SlotColor15 = Color.Unspecified
    val SlotColor16 = Color(0xFFE6E6E6) // lines, secondary fills
    val SlotColor17 = Color.Unspecified
    val SlotColor18 = Color.Unspecified
    val SlotColor19 = Color.Unspecified
    val SlotColor20 = Color.Unspecified
    val SlotColor21 = Color(0xFFFF4D4F) // prices
}
