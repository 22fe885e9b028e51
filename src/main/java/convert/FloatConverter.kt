package convert

/** Hands a float on as the boxed value a (Any?) callback receives; null stays null. */
object FloatConverter {
    @JvmStatic
    fun convert(value: Float?): Any? = value
}
