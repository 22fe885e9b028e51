/*
 * Keeps a theme palette of twenty-one color slots, each held in its own Compose mutable state, and
 * lets screens read them under many role names. Constructor arguments seed the private state
 * holders, and getter functions return a slot's current value. Every role property is a computed
 * getter that calls one of those functions, so nothing is cached. Names grouped under the same
 * slot always resolve to the same color.
 */
package theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

// 主题颜色槽位，每个颜色保存为可观察的 Compose 状态
class ThemeColors(
    colorSlot01: Color,
    colorSlot02: Color,
    colorSlot03: Color,
    colorSlot04: Color,
    colorSlot05: Color,
    colorSlot06: Color,
    colorSlot07: Color,
    colorSlot08: Color,
    colorSlot09: Color,
    colorSlot10: Color,
    colorSlot11: Color,
    colorSlot12: Color,
    colorSlot13: Color,
    colorSlot14: Color,
    colorSlot15: Color,
    colorSlot16: Color,
    colorSlot17: Color,
    colorSlot18: Color,
    colorSlot19: Color,
    colorSlot20: Color,
    colorSlot21: Color,
) {
    /**
     * Each slot is a private MutableState created from the constructor argument of the same name.
     * Inside the initializer the parameter shadows the property, so the right-hand side refers to
     * the argument.
     */
    private val colorSlot01 = mutableStateOf(colorSlot01)
    private val colorSlot02 = mutableStateOf(colorSlot02)
    private val colorSlot03 = mutableStateOf(colorSlot03)
    private val colorSlot04 = mutableStateOf(colorSlot04)
    private val colorSlot05 = mutableStateOf(colorSlot05)
    private val colorSlot06 = mutableStateOf(colorSlot06)
    private val colorSlot07 = mutableStateOf(colorSlot07)
    private val colorSlot08 = mutableStateOf(colorSlot08)
    private val colorSlot09 = mutableStateOf(colorSlot09)
    private val colorSlot10 = mutableStateOf(colorSlot10)
    private val colorSlot11 = mutableStateOf(colorSlot11)
    private val colorSlot12 = mutableStateOf(colorSlot12)
    private val colorSlot13 = mutableStateOf(colorSlot13)
    private val colorSlot14 = mutableStateOf(colorSlot14)
    private val colorSlot15 = mutableStateOf(colorSlot15)
    private val colorSlot16 = mutableStateOf(colorSlot16)
    private val colorSlot17 = mutableStateOf(colorSlot17)
    private val colorSlot18 = mutableStateOf(colorSlot18)
    private val colorSlot19 = mutableStateOf(colorSlot19)
    private val colorSlot20 = mutableStateOf(colorSlot20)
    private val colorSlot21 = mutableStateOf(colorSlot21)

    /**
     * Reading .value inside a composable records a read of that slot's state, so the reading scope
     * recomposes when the slot's value is replaced.
     */
    fun getColorSlot01() = colorSlot01.value
    fun getColorSlot03() = colorSlot03.value
    fun getColorSlot04() = colorSlot04.value
    fun getColorSlot05() = colorSlot05.value
    fun getColorSlot09() = colorSlot09.value
    fun getColorSlot13() = colorSlot13.value
    fun getColorSlot14() = colorSlot14.value
    fun getColorSlot16() = colorSlot16.value
    fun getColorSlot21() = colorSlot21.value

    // The names the screens read each slot under.
    // Main text
    @get:JvmName("getTextColor") val textColor: Color get() = getColorSlot01()
    /**
     * Each role property has only a getter that calls the slot function, so every alias for slot
     * 01 returns that slot's current color.
     */
    val textPrimary: Color get() = getColorSlot01()
    val primaryText: Color get() = getColorSlot01()
    val text: Color get() = getColorSlot01()
    val text1: Color get() = getColorSlot01()
    val title: Color get() = getColorSlot01()
    val titleColor: Color get() = getColorSlot01()
    val titleText: Color get() = getColorSlot01()
    val colorText: Color get() = getColorSlot01()
    /**
     * JvmName fixes the Java getter name to getSettingTextColor, which is the name Kotlin would
     * generate anyway, so Java callers see no difference.
     */
    @get:JvmName("getSettingTextColor") val settingTextColor: Color get() = getColorSlot01()
    val secondaryButtonText: Color get() = getColorSlot01()
    val extra33: Color get() = getColorSlot01()
    val icon: Color get() = getColorSlot01()
    // Secondary text
    val textSecondary: Color get() = getColorSlot03()
    /**
     * Changing slot 03 changes every name in this group at once, since none of them keeps a copy.
     */
    val secondaryText: Color get() = getColorSlot03()
    val text2: Color get() = getColorSlot03()
    val text2Color: Color get() = getColorSlot03()
    val subtitle: Color get() = getColorSlot03()
    val subtitleColor: Color get() = getColorSlot03()
    val subtitleText: Color get() = getColorSlot03()
    @get:JvmName("getDescriptionColor") val descriptionColor: Color get() = getColorSlot03()
    // Hints and unselected items
    val hint: Color get() = getColorSlot04()
    /**
     * Hint, caption, unit and unselected colors share slot 04 and cannot differ from each other.
     */
    val textHint: Color get() = getColorSlot04()
    val hintText: Color get() = getColorSlot04()
    val caption: Color get() = getColorSlot04()
    val unitColor: Color get() = getColorSlot04()
    val unselectedText: Color get() = getColorSlot04()
    val unselectedColor: Color get() = getColorSlot04()
    // Page and input backgrounds
    val background: Color get() = getColorSlot05()
    /**
     * inputBackground shares slot 05 with the page background names, so the two always have the
     * same color.
     */
    val backgroundColor: Color get() = getColorSlot05()
    val colorBackground: Color get() = getColorSlot05()
    val inputBackground: Color get() = getColorSlot05()
    // Cards and surfaces
    val surface: Color get() = getColorSlot09()
    /**
     * surface, cardBackground, color and white all return slot 09; white is just another name here
     * and holds whatever slot 09 holds.
     */
    val cardBackground: Color get() = getColorSlot09()
    val color: Color get() = getColorSlot09()
    val white: Color get() = getColorSlot09()
    // Accent: buttons, selection, links
    val primary: Color get() = getColorSlot13()
    /**
     * Together with primary, these sixteen names map to slot 13, so buttons, selection marks,
     * slider parts and links all take one accent color.
     */
    val accent: Color get() = getColorSlot13()
    val colorAccent: Color get() = getColorSlot13()
    val highlight: Color get() = getColorSlot13()
    val selectedColor: Color get() = getColorSlot13()
    val selectedText: Color get() = getColorSlot13()
    val selectedTabText: Color get() = getColorSlot13()
    val indicator: Color get() = getColorSlot13()
    val selectedBorder: Color get() = getColorSlot13()
    val sliderThumb: Color get() = getColorSlot13()
    val sliderActiveTrack: Color get() = getColorSlot13()
    val buttonColor: Color get() = getColorSlot13()
    val buttonBackground: Color get() = getColorSlot13()
    val primaryButtonBackground: Color get() = getColorSlot13()
    val link: Color get() = getColorSlot13()
    val linkText: Color get() = getColorSlot13()
    // Text and icons on the accent
    val onAccent: Color get() = getColorSlot14()
    /**
     * primaryButtonText reads slot 14, while secondaryButtonText above reads slot 01.
     */
    val buttonText: Color get() = getColorSlot14()
    val buttonTextColor: Color get() = getColorSlot14()
    val primaryButtonText: Color get() = getColorSlot14()
    // Lines, borders and secondary fills
    val secondary: Color get() = getColorSlot16()
    /**
     * The border and outline names share slot 16 with secondaryButtonBackground, so those fills
     * and lines use one color.
     */
    val colorSecondary: Color get() = getColorSlot16()
    val secondaryButtonBackground: Color get() = getColorSlot16()
    val border: Color get() = getColorSlot16()
    val outline: Color get() = getColorSlot16()
    val colorBorder: Color get() = getColorSlot16()
    // Prices
    val priceColor: Color get() = getColorSlot21()
}
