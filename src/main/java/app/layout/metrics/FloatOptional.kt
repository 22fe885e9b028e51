package app.layout.metrics

/**
 * Four optional corner values with a shared default. An unset corner reads as [defaultValue].
 * valueOne..valueFour are the top-left, top-right, bottom-left and bottom-right corners
 * (NetworkConverterUtils.toFloatArray writes them as TL, TR, BR, BL pairs for GradientDrawable).
 */
class FloatOptional {
    var defaultValue: Float = 0f
    var valueOne: Float? = null
    var valueTwo: Float? = null
    var valueThree: Float? = null
    var valueFour: Float? = null

    var topLeft: Float?
        get() = valueOne
        set(value) { valueOne = value }
    var topRight: Float?
        get() = valueTwo
        set(value) { valueTwo = value }
    var bottomLeft: Float?
        get() = valueThree
        set(value) { valueThree = value }
    var bottomRight: Float?
        get() = valueFour
        set(value) { valueFour = value }

    fun valueOrDefault(value: Float?): Float = value ?: defaultValue
}
