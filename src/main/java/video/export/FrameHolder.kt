package video.export

/**
 * The frame [FrameRenderer] is drawing: [delegate] holds its bitmap and [offset] its source
 * timestamp in us (read and written through [source] and [metadata]). A plain mutable pair; the
 * shrinker had folded it into app.media.stream.ForwardingInput together with unrelated player and
 * database code.
 */
class FrameHolder(
    @JvmField var offset: Long,
    @JvmField var delegate: Any?
)
