package actions

/**
 * Debug messages about the lyric feature; [kind] picks which. Kind 7 tells whether the lyric can
 * be used without VIP ([available]).
 */
class LyricStateAction(private val available: Boolean, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        7 -> "canUseLyric: lyric free = $available"
        else -> throw IllegalArgumentException("LyricStateAction has no case $kind")
    }
}
