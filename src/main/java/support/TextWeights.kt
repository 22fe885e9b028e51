package support

/**
 * Process-wide text weight switch. While [boldDisabled] is set, screens leave the texts they would
 * embolden at their normal weight. It is off unless something turns it on.
 */
object TextWeights {
    @JvmStatic
    var boldDisabled: Boolean = false

    @JvmStatic
    fun isBoldDisabled(): Boolean = boldDisabled
}
