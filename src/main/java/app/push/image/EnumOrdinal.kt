package app.push.image

/**
 * Ordinal of an enum that was unboxed to an int: the int values start at 1 (0 stands for null),
 * so the ordinal is one less.
 */
object EnumOrdinal {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
