package app.video2

import app.cache.DiskCache

/**
 * Decides which source frames are rendered when the output frame rate is lower than the
 * input's: each frame adds [frameRateReciprocal] (1 / input fps) to [frameRateReciprocalSum];
 * the first frame is always rendered, later ones once the sum exceeds
 * [lastRenderedFrameRateReciprocal] (1 / output fps), which is then taken off.
 */
class FrameRateTracker(inputFrameRate: Int, outputFrameRate: Int) {
    var frameRateReciprocal: Double = 1.0 / inputFrameRate
    var lastRenderedFrameRateReciprocal: Double = 1.0 / outputFrameRate
    var frameRateReciprocalSum: Double = 0.0
    var count: Int = 0

    companion object {
        @JvmField
        val logger = DiskCache(FrameRateTracker::class.java.simpleName, 5, false)
    }
}
