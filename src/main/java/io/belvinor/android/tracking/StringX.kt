/*
 * A CharSequence wrapper that forwards reads to its string. Equality and hashing compare the
 * wrapped text, but a StringX only equals another StringX, never a plain String.
 */
package io.belvinor.android.tracking

class StringX(private val s: String) : CharSequence {

    override val length: Int
        get() = s.length

    override fun get(index: Int): Char = s[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = s.subSequence(startIndex, endIndex)

    override fun toString(): String = s

    override fun hashCode(): Int = s.hashCode()

    override fun equals(other: Any?): Boolean = other is StringX && other.s == s
}
