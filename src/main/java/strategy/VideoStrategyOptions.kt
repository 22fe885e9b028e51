package strategy

import resize.ResizerChain

/**
 * Output video settings: size through [resizer], [frameRate] fps, [bitRate] bits/s
 * (Long.MIN_VALUE: unknown, derived from the source), [keyFrameInterval] s, [mimeType].
 */
class VideoStrategyOptions {
    @JvmField
    var resizer: ResizerChain = ResizerChain()

    @JvmField
    var frameRate: Int = 30

    @JvmField
    var bitRate: Long = Long.MIN_VALUE

    @JvmField
    var keyFrameInterval: Float = 3.0f

    @JvmField
    var mimeType: String = "video/avc"
}
