package app.scramble.frames

import app.layout.BaseTextLayoutFactory

class ScrambleAnimator() : BaseTextLayoutFactory() {

    val frameBuilder: TextLayoutFactory = RangeSelector(0)

    // Takes the frames of the inner factory but always scrolls up
    override fun create(
        oldText: String?, targetText: CharSequence,
        position: Int, charPool: List<Char>
    ): Pair<List<Char>, ScrollDirection> {
        // The inner factory's direction is dropped and its frames are passed on unchanged.
        val frames = frameBuilder.create(oldText, targetText, position, charPool).first
        return Pair(frames, ScrollDirection.SCROLL_UP)
    }
}
