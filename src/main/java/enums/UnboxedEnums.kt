package enums

/**
 * values() of an enum that was unboxed to an int: its values are 1..count (0 stands for null).
 */
object UnboxedEnums {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
