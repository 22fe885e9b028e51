/*
 * Wraps onChange as a one-argument callback that takes the value picked in the background
 * selector, builds a Picture2 from it and reports it for the stored index.
 */
package app.ui.components

class StyleSelectCallback(
    val index: Int,
    val kind: Int,
    val onChange: (Int, Variant) -> Unit
) : (Any?) -> Unit {
    /**
     * The value must be a String; null or any other type fails the cast with an exception.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onChange(index, Picture2(value as String))
            else -> onChange(index, Picture2(value as String))
        }
    }
}
