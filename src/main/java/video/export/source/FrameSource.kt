package video.export.source

/** A source of frames for an export. */
interface FrameSource {
    /** Number of frames the source holds. */
    val frameCount: Int
}
