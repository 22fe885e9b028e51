/*
 * Drives the non-gif trim. onRangeChanged keeps the trimmer view's left and right positions in
 * step with the range bar. Given an emitter, subscribe turns the cut rectangle into fractions and
 * names an output file from the current time. It then passes the input, a full-frame zoom-crop
 * renderer, an EvenDimensionFilter and the crop bounds to MediaTranscoder, which runs before
 * subscribe continues. Afterwards it dismisses the progress dialog, posts the path to the fragment
 * on the UI thread, and emits the path before completing.
 */
package app.video

import android.graphics.RectF
import android.util.Log
import app.blur.PushResultConsumer
import app.lorlaZa.LogMessageSupplier
import app.dispatch3.DispatchRunnable
import app.emitter.CacheWriter
import app.fragment3.TimeSettingFragment
import app.history.NetworkConverterUtils
import app.media4.FileHolder
import app.media4.FileRef
import app.media4.MediaTranscoder
import app.media4.VideoConfig
import app.media4.VideoInfoReader
import app.mesh.TextureRenderer
import app.mesh.ZoomCropRenderer
import app.prefs2.AppUtils
import app.reactive.Emitter
import app.reactive.Function2
import app.widget4.MediaStorage
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class TrimOnSubscribe(val trimmerView: VideoTrimmerView) : BitmapTransform, Function2 {
    override fun onRangeChanged(minValue: Long, maxValue: Long, action: Int, pressedThumb: Int) {
        val view = trimmerView
        Log.d("VideoTrimmerView", "-----minValue----->>>>>>" + minValue)
        Log.d("VideoTrimmerView", "-----maxValue----->>>>>>" + maxValue)
        val startTime = view.startTime
        // Range values are relative to view.startTime; for example, a startTime of 5000 and a
        // minValue of 1000 put the left position at 6000.
        val leftPos = minValue + startTime
        view.mLeftProgressPos = leftPos
        view.currentPosition = leftPos
        view.mRightProgressPos = maxValue + startTime
        Log.d("VideoTrimmerView", "-----mLeftProgressPos----->>>>>>" + leftPos)
        Log.d("VideoTrimmerView", "-----mRightProgressPos----->>>>>>" + view.mRightProgressPos)
        // Action 1 seeks to the left edge, and action 2 seeks to the pressed thumb's edge, where 1
        // means left; any other action does not seek.
        if (action != 1) {
            if (action == 2) {
                view.seekTo(if (pressedThumb == 1) view.mLeftProgressPos else view.mRightProgressPos)
            }
        } else {
            view.seekTo(view.mLeftProgressPos)
        }
        val rangeSeekBarView = view.rangeSeekBar
        if (rangeSeekBarView != null) {
            val leftProgressPos = view.mLeftProgressPos
            val rightProgressPos = view.mRightProgressPos
            // Integer division shows whole seconds and truncates, so 6999 ms shows as 6.
            rangeSeekBarView.startTime = leftProgressPos / 1000
            rangeSeekBarView.endTime = rightProgressPos / 1000
        }
    }

    override fun subscribe(emitter: Emitter) {
        val view = trimmerView
        val cutArr = view.cutView?.cutArr ?: floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
        val left = cutArr[0]
        val top = cutArr[1]
        val right = cutArr[2]
        val bottom = cutArr[3]
        val mHeight = view.cutView?.rectWidth ?: 0
        val mWidth = view.cutView?.rectHeight ?: 0
        val l = left / mHeight.toFloat()
        val t = top / mWidth.toFloat()
        val r = right / mHeight.toFloat()
        val b = bottom / mWidth.toFloat()
        // These refs are shared with EvenDimensionFilter, which may lower them to even values
        // while transcoding runs.
        val widthRef = Ref.IntRef()
        widthRef.element = ((r - l) * view.videoDuration).toInt()
        val heightRef = Ref.IntRef()
        heightRef.element = ((b - t) * view.viewportWidth).toInt()
        val picDir = MediaStorage.persistentPicDirectory
        // The millisecond timestamp gives separate trims separate names, and Locale.US keeps the
        // digits ASCII.
        val file = NetworkConverterUtils.resolveChild(picDir, "BoxAudio_" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".mp4")
        val context = view.context
        // A null URI or path reaches the File constructor as null and throws NullPointerException.
        val file2 = File(view.videoUri?.path)
        val vfsInputFile = FileHolder(file2)
        val listener = PushResultConsumer(10)
        val transforms = ArrayList<TextureRenderer>()
        val fileRef = FileRef(file)
        val glBox = RectBounds(l, t, r, b)
        val tAdd = EvenDimensionFilter(l, t, r, b, file, widthRef, heightRef)
        val zoomCropRenderer: TextureRenderer = ZoomCropRenderer()
        // The unit rectangle makes the renderer cover the whole frame; computeTransform runs after
        // the position is set, so it uses that rectangle.
        val rectF = RectF(0.0f, 0.0f, 1.0f, 1.0f)
        zoomCropRenderer.position.set(rectF)
        zoomCropRenderer.computeTransform()
        transforms.add(zoomCropRenderer)
        val config = VideoConfig(java.util.Collections.unmodifiableList(transforms), tAdd, glBox)
        val infoReader = VideoInfoReader(context, vfsInputFile, fileRef, config, listener)
        // use closes the transcoder even if execute throws, and that exception then leaves
        // subscribe before any path is emitted.
        MediaTranscoder(infoReader).use { it.execute() }
        val path = file.absolutePath
        val trimVideoListener = view.trimVideoListener
        if (trimVideoListener != null) {
            val trimListener = trimVideoListener as TimeSettingFragment
            AppUtils.setLogTag(null, LogMessageSupplier(path, 2))
            val progressDialog = trimListener.progressDialog
            if (progressDialog != null && progressDialog.isShowing) {
                val progressDialog2 = trimListener.progressDialog
                progressDialog2?.dismiss()
            }
            // UI work is posted with runOnUiThread because TrimClickListener subscribes this on
            // the background pool.
            trimListener.requireActivity().runOnUiThread(DispatchRunnable(10, trimListener, path))
        }
        (emitter as CacheWriter).onNext(path)
        emitter.onComplete()
    }
}
