package app.video

import io.belvinor.android.box.view.videotrim.VideoTrimmerView

/**
 * Runnables of the trimmer view, by [kind]:
 * - 0: the progress loop while playing. It reposts itself until playback reaches the right end
 *   of the trimmed range, then rewinds the progress to the left end, stops the progress
 *   animation and pauses.
 * - 1: posted 500 ms after inflation, when the video view has been laid out: sizes the crop view
 *   to the video view, so that crop edges divided by the crop view's size are fractions of the
 *   shown video (TrimOnSubscribe and TrimClickListener divide by rectWidth / rectHeight).
 */
class VideoRunnable(val view: VideoTrimmerView, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val position = view.videoView?.currentPosition?.toLong() ?: 0L
                if (position >= view.mRightProgressPos) {
                    view.currentPosition = view.mLeftProgressPos
                    view.stopAnimation()
                    view.pausePlayback()
                } else {
                    view.progressHandler.post(this)
                }
            }

            else -> {
                val videoView = view.videoView
                val cutView = view.cutView
                if (videoView != null && cutView != null && videoView.width > 0 && videoView.height > 0) {
                    val params = cutView.layoutParams
                    params.width = videoView.width
                    params.height = videoView.height
                    cutView.layoutParams = params
                }
            }
        }
    }
}
