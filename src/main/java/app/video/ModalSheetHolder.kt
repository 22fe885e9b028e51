package app.video

/**
 * The crop box of a trim export, as fractions of the frame (0..1): left, top, right, bottom.
 * VideoConfig keeps it as its options; the renderer crops every frame to it.
 */
class ModalSheetHolder(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}
