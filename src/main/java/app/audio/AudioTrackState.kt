package app.audio

/**
 * Small mutable holder shared by two users (the shrinker folded them into one class; [kind] is
 * the constructor's tag):
 * - a pass-through audio track of a transcode (MediaTranscoder): [extractor] (MediaExtractor),
 *   [muxerState] (MuxerHolder), the source [trackIndex] and the muxer's [outputTrack];
 * - a mesh being filled (MeshBuilder): [vertexData] (float[], x y z u v per vertex),
 *   [indexData] (short[]), and the write offsets [vertexOffset] (in floats) and [indexOffset].
 */
class AudioTrackState(@JvmField val kind: Int) {
    @JvmField
    var extractor: Any? = null

    @JvmField
    var muxerState: Any? = null

    @JvmField
    var trackIndex: Int = -1

    @JvmField
    var outputTrack: Int = -1

    @JvmField
    var vertexData: Any? = null

    @JvmField
    var indexData: Any? = null

    @JvmField
    var vertexOffset: Int = 0

    @JvmField
    var indexOffset: Int = 0
}
