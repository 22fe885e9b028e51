package logging

/**
 * Base64 alphabet used by UpdateManager's log writer: [table] holds the 64 output characters in
 * the order the writer indexes them, and the masks pick the bits of each 6-bit group.
 */
class Base64Encoder(@JvmField val table: CharArray) {
    companion object {
        const val SIX_BIT_MASK: Char = '\u003f'
        const val FOUR_BIT_MASK: Char = '\u000f'
        const val TWO_BIT_MASK: Char = '\u0003'
    }
}
