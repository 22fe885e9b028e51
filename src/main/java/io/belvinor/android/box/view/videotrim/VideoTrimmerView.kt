/*
 * Hosts a video trimming screen: a VideoView preview, a horizontal strip of frame thumbnails, a
 * position marker, and toolbar, finish and play controls. init inflates video_trimmer_view into
 * this FrameLayout, finds the children and gives them listeners built around this view. Those
 * helper objects and the companion functions read and write the public time fields. During
 * playback togglePlayPause maps the millisecond range onto strip pixels through pixelsPerMillis,
 * animates the marker and posts playbackRunnable to handler. stopAnimation removes that runnable
 * and cancels the animator.
 */
package io.belvinor.android.box.view.videotrim

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.island.LayoutAnimationUpdater
import org.androidannotations.api.BackgroundExecutor
import org.androidannotations.api.UiThreadExecutor
import app.video.FramesScrollListener
import app.video.PreparedListener
import app.video.ThumbAdapter
import app.video.TrimClickListener
import app.video.TrimOnSubscribe
import app.video.TrimVideoListener
import app.video.VideoRunnable
import app.video.VideoUtils
import app.widget4.PlaybackCompletionListener
import com.bradalor.birth.R
import io.belvinor.android.box.view.CutView

class VideoTrimmerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    companion object {

        /**
         * Snapshots the playback position, then either pauses and halts the marker, or resumes and
         * restarts the marker from that position toward endTime. The icon is updated last from the
         * VideoView's new state.
         */
        fun togglePlayPause(videoTrimmerView: VideoTrimmerView) {
            videoTrimmerView.currentPosition = videoTrimmerView.videoView?.currentPosition?.toLong() ?: 0
            if (videoTrimmerView.videoView?.isPlaying == true) {
                videoTrimmerView.videoView?.pause()
                videoTrimmerView.stopAnimation()
            } else {
                videoTrimmerView.videoView?.start()
                // Cancels a still-running earlier animator and its queued playbackRunnable before
                // positionAnimator is replaced, so the two do not run side by side.
                videoTrimmerView.stopAnimation()
                if (videoTrimmerView.positionIcon != null) {
                    if (videoTrimmerView.positionIcon?.visibility == GONE) {
                        videoTrimmerView.positionIcon?.visibility = VISIBLE
                    }
                }
                // Requires positionIcon with FrameLayout params; a null positionIcon makes this
                // non-null cast throw.
                val params = videoTrimmerView.positionIcon?.layoutParams as FrameLayout.LayoutParams

                // Example: startTime 1000, currentPosition 3000, endTime 5000 and pixelsPerMillis
                // 0.05 give start = 100 + padding and end = 200 + padding pixels.
                val start = (videoTrimmerView.currentPosition - videoTrimmerView.startTime) * videoTrimmerView.pixelsPerMillis + VideoUtils.padding
                val end = (videoTrimmerView.endTime - videoTrimmerView.startTime) * videoTrimmerView.pixelsPerMillis + VideoUtils.padding
                videoTrimmerView.positionAnimator = ValueAnimator.ofInt(start.toInt(), end.toInt())
                // This is the time left until endTime, 2000 ms in that example. With the linear
                // interpolator the marker then moves pixelsPerMillis pixels per ms, in step with
                // playback.
                videoTrimmerView.positionAnimator?.duration = videoTrimmerView.endTime - videoTrimmerView.startTime - (videoTrimmerView.currentPosition - videoTrimmerView.startTime)
                videoTrimmerView.positionAnimator?.interpolator = LinearInterpolator()
                videoTrimmerView.positionAnimator?.addUpdateListener(LayoutAnimationUpdater(1, params, videoTrimmerView))
                videoTrimmerView.positionAnimator?.start()
                videoTrimmerView.handler.post(videoTrimmerView.playbackRunnable)
            }
            // Read after start or pause so the icon matches the new state; nothing changes when
            // videoView is null.
            videoTrimmerView.videoView?.isPlaying?.let {
                videoTrimmerView.setPlayPauseViewIcon(
                    it
                )
            }
        }

        /**
         * Moves playback back to seekTime, the left end of the range, and shows the play icon.
         */
        fun seekAndPause(videoTrimmerView: VideoTrimmerView) {
            videoTrimmerView.seekTo(videoTrimmerView.seekTime)
            videoTrimmerView.setPlayPauseViewIcon(false)
        }

        fun onPlaybackCompleted(videoTrimmerView: VideoTrimmerView) {
            videoTrimmerView.setPlayPauseViewIcon(false)
        }

        @JvmStatic
        fun cancelAllBackgroundTasks() {

            // The trimmer's copy of AndroidAnnotations' BackgroundExecutor/UiThreadExecutor,
            // inlined: cancel the tasks (and pending UI runnables) registered under the id "".
            BackgroundExecutor.cancelAll("", true)
            UiThreadExecutor.cancelAll("")
        }
    }

    var rangeSeekBar: RangeSeekBarView? = null
    var startOffset: Float = 0f
    var videoUri: Uri? = null
    /**
     * While this is 0, start and end both equal VideoUtils.padding, so the marker animation does
     * not move.
     */
    var pixelsPerMillis: Float = 0f
    var trimVideoListener: TrimVideoListener? = null
    var viewportWidth: Int = 0
    var viewportHeight: Int = 0
    var restoreState: Boolean = false
    var videoDuration: Int = 0
    var endTime: Long = 0L
    var seekTime: Long = 0L
    var currentPosition: Long = 0L
    var thumbnailCount: Int = 0
    /**
     * The time drawn at the strip's left padding; togglePlayPause measures marker offsets and
     * animation length from it.
     */
    var startTime: Long = 0L
    var scrollState: Int = 0
    var positionAnimator: ValueAnimator? = null

    /** Left end of the trimmed range in ms: the position playback rewinds to (seekTime). */
    var mLeftProgressPos: Long
        get() = seekTime
        set(value) {
            seekTime = value
        }

    /** Right end of the trimmed range in ms, where playback stops (endTime). */
    var mRightProgressPos: Long
        get() = endTime
        set(value) {
            endTime = value
        }

    private val frameMargin: Int = VideoUtils.availableWidth
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * construction needs a looper thread such as the main thread.
     */
    private val handler: Handler = Handler()
    val mContext: Context
    private val playIcon: ImageView?
    private val surfaceLayout: RelativeLayout?
    val videoView: VideoView?
    private val seekBarLayout: LinearLayout?
    val positionIcon: ImageView?
    val cutView: CutView?
    private val framesLayout: ViewGroup?
    private val framesRecyclerView: RecyclerView?
    val framesAdapter: ThumbAdapter

    /**
     * These three are created before init runs and receive this while the later fields are still
     * unassigned, so their constructors must not read those fields.
     */
    private val frameLoader: TrimOnSubscribe = TrimOnSubscribe(this)

    /**
     * Kept as one instance because removeCallbacks in stopAnimation removes only this exact object
     * from handler.
     */
    private val playbackRunnable: VideoRunnable = VideoRunnable(this, 0)

    private val mOnScrollListener: RecyclerView.OnScrollListener = FramesScrollListener(this)

    /** The progress loop's handler (stopAnimation removes the loop from it). */
    val progressHandler: Handler
        get() = handler

    /** The layout that holds the range seek bar. */
    val seekBarHolder: LinearLayout?
        get() = seekBarLayout

    /** The range listener of the seek bar (also the trim export). */
    val rangeListener: TrimOnSubscribe
        get() = frameLoader

    init {
        mContext = context

        // attachToRoot true adds the layout's views under this FrameLayout, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true)

        surfaceLayout = findViewById(R.id.layout_surface_view)

        videoView = findViewById(R.id.video_loader)
        playIcon = findViewById(R.id.icon_video_play)
        seekBarLayout = findViewById(R.id.seekBarLayout)
        positionIcon = findViewById(R.id.positionIcon)
        cutView = findViewById(R.id.cutView)
        cutView?.setAspect(1f)
        // A separate VideoRunnable, posted on videoView after 500 ms rather than on handler, so
        // stopAnimation does not remove it.
        videoView?.postDelayed(VideoRunnable(this, 1), 500)
        framesLayout = findViewById(R.id.video_frames_layout)

        framesRecyclerView = findViewById(R.id.video_frames_recyclerView)
        framesRecyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        framesAdapter = ThumbAdapter(mContext)
        framesRecyclerView?.adapter = framesAdapter
        framesRecyclerView?.addOnScrollListener(mOnScrollListener)

        // Unlike the nullable lookups above, toolbar and finishBtn are used directly, so the
        // layout must contain both.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            TrimClickListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.finishBtn).setOnClickListener(
            TrimClickListener(
                this,
                1
            )
        )

        videoView?.setOnPreparedListener(PreparedListener(this))
        videoView?.setOnCompletionListener(PlaybackCompletionListener(this, 1))
        playIcon?.setOnClickListener(TrimClickListener(this, 2))

    }

    private fun setPlayPauseViewIcon(isPlaying: Boolean) {
        if (playIcon != null) {
            playIcon?.setImageResource(if (isPlaying) R.drawable.ic_video_pause_black else R.drawable.ic_video_play_black)
        }
    }

    /**
     * Clears any view animation on the marker. The animator is cancelled and playbackRunnable
     * removed only while the animator is still running.
     */
    fun stopAnimation() {
        positionIcon?.clearAnimation()
        if (positionAnimator != null && positionAnimator?.isRunning == true) {
            handler.removeCallbacks(playbackRunnable)
            positionAnimator?.cancel()
        }
    }

    /**
     * Does nothing unless the video is playing. If it is, it rewinds to seekTime before pausing,
     * shows the play icon and hides the marker.
     */
    fun pausePlayback() {
        if (videoView != null) {
            if (videoView?.isPlaying == true) {

                seekTo(seekTime)

                videoView?.pause()
                setPlayPauseViewIcon(false)
                positionIcon?.visibility = GONE
            }
        }

    }

    fun seekTo(msec: Long) {
        videoView?.seekTo(msec.toInt())
        Log.d("VideoTrimmerView", "seekTo = $msec")
    }

    fun setOnTrimVideoListener(onTrimVideoListener: TrimVideoListener?) {
        trimVideoListener = onTrimVideoListener
    }

}
