package app.video

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.belvinor.android.box.view.videotrim.VideoTrimmerView

/**
 * Scrolling the frame strip moves the trim window: the strip's scroll offset (in ms, via
 * pixelsPerMillis) becomes the view's startTime, the range ends are the seek bar's thumbs plus
 * that offset, and playback is paused at the new left end.
 */
class FramesScrollListener(val view: VideoTrimmerView) : RecyclerView.OnScrollListener() {
    private var lastScrollX = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        view.scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollX = scrollDistance(recyclerView)
        if (scrollX == lastScrollX) {
            return
        }
        lastScrollX = scrollX
        val pixelsPerMillis = view.pixelsPerMillis
        view.startTime = if (scrollX <= 0 || pixelsPerMillis <= 0f) 0L else (scrollX / pixelsPerMillis).toLong()
        val rangeSeekBar = view.rangeSeekBar
        val min = rangeSeekBar?.selectedMinValue ?: 0L
        val max = rangeSeekBar?.selectedMaxValue ?: (view.mRightProgressPos - view.mLeftProgressPos)
        view.mLeftProgressPos = min + view.startTime
        view.mRightProgressPos = max + view.startTime
        view.currentPosition = view.mLeftProgressPos
        if (view.videoView?.isPlaying == true) {
            view.stopAnimation()
            view.pausePlayback()
        }
        view.positionIcon?.visibility = android.view.View.GONE
        view.seekTo(view.mLeftProgressPos)
        if (rangeSeekBar != null) {
            rangeSeekBar.startTime = view.mLeftProgressPos / 1000
            rangeSeekBar.endTime = view.mRightProgressPos / 1000
        }
    }

    /** Pixels the strip has scrolled: whole items before the first visible one plus its hidden part. */
    private fun scrollDistance(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) {
            return 0
        }
        val child = layoutManager.findViewByPosition(first) ?: return 0
        return first * child.width - child.left + recyclerView.paddingLeft
    }
}
