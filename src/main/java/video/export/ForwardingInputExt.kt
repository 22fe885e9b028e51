package video.export

import app.media.stream.ForwardingInput

// FrameRenderer keeps the frame being drawn in a ForwardingInput (a value + long pair).

/** The bitmap of the current frame (ForwardingInput.delegate). */
var ForwardingInput.source: Any?
    get() = delegate
    set(value) {
        delegate = value
    }

/** The source timestamp of the current frame, in us (ForwardingInput.offset). */
var ForwardingInput.metadata: Long
    get() = offset
    set(value) {
        offset = value
    }
