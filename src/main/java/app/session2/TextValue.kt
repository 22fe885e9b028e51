/*
 * Wraps a String as a CharSequence by delegating every operation to it. Equality and hash depend
 * only on the text.
 */
package app.session2

class TextValue(val text: String) : CharSequence {
    override val length: Int get() = text.length
    override fun get(index: Int): Char = text[index]
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = text.substring(startIndex, endIndex)
    /**
     * A TextValue never equals a plain String, even one holding the same characters.
     */
    override fun equals(other: Any?): Boolean = other is TextValue && other.text == text
    override fun hashCode(): Int = text.hashCode()
    override fun toString(): String = text
}
