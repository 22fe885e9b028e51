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
     * In these initializers the name refers to the constructor parameter. Renaming only the
     * parameter would make each initializer refer to its own property and fail to compile.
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
     * Getters read .value, so a composable calling them during composition recomposes when that
     * slot's state changes.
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
}
