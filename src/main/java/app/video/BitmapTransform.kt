package app.video

/**
 * Listener of a [io.belvinor.android.box.view.videotrim.RangeSeekBarView]: told the selected range
 * in ms (relative to the bar's start) whenever a thumb is pressed, dragged or released. [action] is
 * the MotionEvent action (0 down, 1 up, 2 move); [pressedThumb] is 1 for the left thumb, 2 for the
 * right one and 0 when none is held.
 */
interface BitmapTransform {
    fun onRangeChanged(minValue: Long, maxValue: Long, action: Int, pressedThumb: Int)
}
