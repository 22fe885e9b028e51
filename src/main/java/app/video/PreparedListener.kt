package app.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.widget.LinearLayout
import io.belvinor.android.box.view.videotrim.RangeSeekBarView
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import org.androidannotations.api.BackgroundExecutor
import org.androidannotations.api.UiThreadExecutor

/**
 * Runs once the trimmer's video is prepared:
 * - keeps the source's pixel size in videoDuration (width) and viewportWidth (height), the
 *   values crop fractions are scaled by on export;
 * - fits the video view into its parent at the video's aspect ratio;
 * - sets the trim range to the whole video (0 .. duration ms) with a range seek bar over the
 *   frame strip, and the px/ms scale of the strip;
 * - seeks to the range start and shoots the strip's thumbnails in the background (the tasks
 *   run under id "", the id VideoTrimmerView.cancelAllBackgroundTasks cancels).
 */
class PreparedListener(val view: VideoTrimmerView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight
        view.videoDuration = videoWidth
        view.viewportWidth = videoHeight
        fitVideoView(videoWidth, videoHeight)

        val duration = mp.duration.toLong()
        if (!view.restoreState) {
            view.mLeftProgressPos = 0L
            view.mRightProgressPos = duration
            view.currentPosition = 0L
            view.startTime = 0L
        } else {
            view.restoreState = false
        }
        view.seekTo(view.currentPosition)
        if (duration > 0L) {
            view.pixelsPerMillis = VideoUtils.availableWidth / duration.toFloat()
        }
        initRangeSeekBar(duration)
        view.thumbnailCount = VideoUtils.frameCount
        shootThumbs(duration, view.thumbnailCount)
    }

    private fun fitVideoView(videoWidth: Int, videoHeight: Int) {
        val videoView = view.videoView ?: return
        val parent = videoView.parent as? android.view.View ?: return
        val maxWidth = parent.width
        val maxHeight = parent.height
        if (videoWidth <= 0 || videoHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return
        }
        val params = videoView.layoutParams
        // The largest size of the video's ratio that fits the parent.
        if (videoWidth.toFloat() / videoHeight > maxWidth.toFloat() / maxHeight) {
            params.width = maxWidth
            params.height = (maxWidth * videoHeight.toFloat() / videoWidth).toInt()
        } else {
            params.height = maxHeight
            params.width = (maxHeight * videoWidth.toFloat() / videoHeight).toInt()
        }
        videoView.layoutParams = params
        val cutView = view.cutView
        if (cutView != null) {
            val cutParams = cutView.layoutParams
            cutParams.width = params.width
            cutParams.height = params.height
            cutView.layoutParams = cutParams
        }
    }

    private fun initRangeSeekBar(duration: Long) {
        val holder = view.seekBarHolder ?: return
        view.rangeSeekBar?.let { holder.removeView(it) }
        val rangeSeekBar = RangeSeekBarView(view.mContext, 0L, duration)
        rangeSeekBar.startTime = view.mLeftProgressPos / 1000
        rangeSeekBar.endTime = view.mRightProgressPos / 1000
        rangeSeekBar.setOnRangeSeekBarChangeListener(view.rangeListener)
        holder.addView(
            rangeSeekBar,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )
        view.rangeSeekBar = rangeSeekBar
    }

    private fun shootThumbs(duration: Long, count: Int) {
        val path = view.videoUri?.path ?: return
        if (count <= 0 || duration <= 0L) {
            return
        }
        val adapter = view.framesAdapter
        adapter.thumbs.clear()
        adapter.notifyDataSetChanged()
        val interval = duration / count
        BackgroundExecutor.execute(object : BackgroundExecutor.Task("", 0L, "") {
            override fun execute() {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(path)
                    for (i in 0 until count) {
                        // Frame times are in microseconds.
                        val frame = retriever.getFrameAtTime(i * interval * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            ?: continue
                        val thumb = scale(frame)
                        UiThreadExecutor.runTask("", {
                            adapter.thumbs.add(thumb)
                            adapter.notifyItemInserted(adapter.thumbs.size - 1)
                        }, 0L)
                    }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    retriever.release()
                }
            }
        })
    }

    /** A thumbnail of the strip's cell size (frameWidth x thumbHeight), cropped to fill. */
    private fun scale(frame: Bitmap): Bitmap {
        val width = VideoUtils.frameWidth
        val height = VideoUtils.thumbHeight
        if (width <= 0 || height <= 0) {
            return frame
        }
        val scale = maxOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
        val scaled = Bitmap.createScaledBitmap(frame, maxOf(width, (frame.width * scale).toInt()), maxOf(height, (frame.height * scale).toInt()), true)
        return Bitmap.createBitmap(scaled, (scaled.width - width) / 2, (scaled.height - height) / 2, width, height)
    }
}
