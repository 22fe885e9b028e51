package app.scramble.frames

import app.util2.AppUtils

class ScrambleAnimator() : AppUtils() {

    val frameBuilder: TextLayoutFactory = RangeSelector(0)

    // Takes the frames of the inner factory but always scrolls up
    override fun create(
        oldText: String, targetText: CharSequence,
        position: Int, charPool: List<*>
    ): Pair<List<Char>, ScrollDirection> {
        // The inner factory's direction is dropped and its frames are passed on unchanged.
        val frames = frameBuilder.create(oldText, targetText, position, charPool).first as List<Char>
        return Pair(frames, ScrollDirection.SCROLL_UP)
    }
}
