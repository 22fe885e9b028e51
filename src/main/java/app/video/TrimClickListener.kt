/*
 * Handles clicks on the video trimmer, with the behaviour fixed by the mode given at construction.
 * Mode 0 cancels background tasks and closes the fragment's activity. Mode 1 pauses playback,
 * shows a progress dialog and starts the trim. Any other mode toggles play and pause. In mode 1,
 * VideoUtils.framePrefix picks the path: the gif_frame prefix starts a frame-extraction thread,
 * and anything else runs TrimOnSubscribe through an Rx chain. Each path is given a
 * TrimResultHandler for reporting back.
 */
package app.video

import android.app.ProgressDialog
import android.view.View
import app.gallefen.ActionDispatcher
import app.fragment3.TimeSettingFragment
import app.prefs2.AppUtils
import app.push.config.PushConfigInfo
import schedulers.SchedulerPool
import app.ui.binding.VideoTrimBinding
import app.widget4.LambdaDispatcher
import com.bradalor.birth.R
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import rx.adapter.SourceSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers

class TrimClickListener(val trimmerView: VideoTrimmerView, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                val trimVideoListener = trimmerView.trimVideoListener
                if (trimVideoListener != null) {
                    // The listener is assumed to be a TimeSettingFragment; any other type throws
                    // ClassCastException here.
                    val trimListener = trimVideoListener as TimeSettingFragment
                    val binding = trimListener.binding as VideoTrimBinding
                    VideoTrimmerView.cancelAllBackgroundTasks()
                    trimListener.closeActivity()
                }
            }
            1 -> {
                val view = trimmerView
                val simpleVideoView = view.videoView
                simpleVideoView?.pause()
                val trimVideoListener = view.trimVideoListener
                if (trimVideoListener != null) {
                    val trimListener = trimVideoListener as TimeSettingFragment
                    val tip = trimListener.resources.getString(R.string.trimming)
                    // The dialog is created once and kept on the fragment, so later clicks only
                    // reset its message and show it again.
                    if (trimListener.progressDialog == null) {
                        trimListener.progressDialog = ProgressDialog.show(trimListener.rootContext, "", tip)
                    }
                    val progressDialog = trimListener.progressDialog
                    progressDialog?.setMessage(tip)
                    val progressDialog2 = trimListener.progressDialog
                    // This is non-null because the branch above creates the dialog whenever it is
                    // missing.
                    progressDialog2!!.show()
                }
                if (VideoUtils.framePrefix == "gif_frame") {
                    val context = view.mContext
                    if (context != null) {
                        // A missing cut view falls back to an all-zero rectangle, and the
                        // rectangle sizes below fall back to 0.
                        val cutArr = view.cutView?.cutArr ?: floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
                        val left = cutArr[0]
                        val top = cutArr[1]
                        val right = cutArr[2]
                        val bottom = cutArr[3]
                        val screenWidth = view.cutView?.rectWidth ?: 0
                        val screenHeight = view.cutView?.rectHeight ?: 0
                        // These turn the crop edges into fractions of the cut rectangle; for
                        // example, left 100 in a 400-wide rectangle gives 0.25. With no cut view,
                        // 0/0 gives NaN, and the sizes below convert to 0.
                        val l = left / screenWidth.toFloat()
                        val t = top / screenHeight.toFloat()
                        val r = right / screenWidth.toFloat()
                        val b = bottom / screenHeight.toFloat()
                        // The fractions are scaled by view.videoDuration horizontally and by
                        // view.viewportWidth vertically; for example, l=0.25 and r=0.75 with
                        // videoDuration 1080 give a newWidth of 540 and a startX of 270.
                        val newWidth = ((r - l) * view.videoDuration).toInt()
                        val newHeight = ((b - t) * view.viewportWidth).toInt()
                        val startX = (l * view.videoDuration).toInt()
                        val startY = (t * view.viewportWidth).toInt()
                        AppUtils.setLogTag(null, LambdaDispatcher(view, 19))
                        // An empty path is used when the video URI or its path is null.
                        val configInfo = PushConfigInfo(context, view.videoUri?.path ?: "")
                        // This only catches failures raised on the calling thread, meaning the two
                        // range checks and the thread start, and not errors that happen later
                        // inside the thread.
                        val result = kotlin.runCatching {
                            val startTime = view.mLeftProgressPos
                            val endTime = view.mRightProgressPos
                            val complete = TrimResultHandler(view, 1)
                            // The start must not pass mRequestTime, and the end must be strictly
                            // after the start; for example, a start and end of 2000 and 2000 take
                            // the second throw.
                            if (startTime > configInfo.mRequestTime) throw RuntimeException("开始时间不能大于视频时长") else if (endTime > startTime) {
                                // Arguments go in the order end then start, and height then width,
                                // matching this constructor's parameter order.
                                FrameExtractorThread(configInfo, endTime, startTime, newHeight, newWidth, startX, startY, complete).start()
                            } else throw RuntimeException("开始时间大于结束时间")
                        }
                        // On failure the listener is read again with a safe cast, so the dialog is
                        // dismissed only if it is still a TimeSettingFragment with a dialog.
                        result.exceptionOrNull()?.let {
                            it.printStackTrace()
                            (view.trimVideoListener as? TimeSettingFragment)?.progressDialog?.dismiss()
                        }
                    }
                } else {
                    // On this path TrimOnSubscribe does the transcoding and reports success
                    // itself, so TrimResultHandler mode 0 only sees errors.
                    val trimOnSubscribe = TrimOnSubscribe(view)
                    val processResult = SourceSubscriber<String>(trimOnSubscribe, 3)
                    val complete = TrimResultHandler(view, 0)
                    // Errors go to TrimResultHandler mode 0. Work runs on the background pool, and
                    // results are observed on the main thread.
                    processResult.doOnError(ActionDispatcher(complete, 22)).subscribeOn(SchedulerPool.BACKGROUND).observeOn(AndroidSchedulers.mainThread()).subscribe()
                }
            }
            else -> {
                VideoTrimmerView.togglePlayPause(trimmerView)
            }
        }
    }
}
