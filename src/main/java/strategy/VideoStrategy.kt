package strategy

import app.media4.VideoInfo
import app.media4.VideoInfoTransform

/**
 * Derives the output VideoInfo from the source's: size through the options' resizer chain (made
 * even, as H.264 encoders need), frame rate capped at the options' frame rate, bit rate from
 * the options or, when unknown, the source's.
 */
class VideoStrategy(@JvmField val options: VideoStrategyOptions) : VideoInfoTransform {
    override fun apply2(videoInfo: VideoInfo): VideoInfo {
        // The displayed size: frames are drawn upright, so a rotated source's sides swap.
        val size = options.resizer.getOutputSize(videoInfo.size)
        val width = size.width and 1.inv()
        val height = size.height and 1.inv()
        val sourceRate = videoInfo.frameRate
        val frameRate = if (sourceRate > 0f && sourceRate < options.frameRate) sourceRate else options.frameRate.toFloat()
        val bitRate = if (options.bitRate == Long.MIN_VALUE) videoInfo.bitRate else options.bitRate.toInt()
        return VideoInfo.copy(videoInfo, width, height, bitRate, frameRate, 0)
    }
}
