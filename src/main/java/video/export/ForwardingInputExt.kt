package video.export

// FrameRenderer keeps the frame being drawn in a FrameHolder (a value + long pair).

/** The bitmap of the current frame (FrameHolder.delegate). */
var FrameHolder.source: Any?
    get() = delegate
    set(value) {
        delegate = value
    }

/** The source timestamp of the current frame, in us (FrameHolder.offset). */
var FrameHolder.metadata: Long
    get() = offset
    set(value) {
        offset = value
    }
