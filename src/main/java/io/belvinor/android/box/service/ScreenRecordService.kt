/*
 * Records the screen to an MP4 file as a foreground service. onCreate enters the foreground.
 * onStartCommand reads the projection result and size from the intent, builds a MediaRecorder,
 * then builds a virtual display that mirrors the screen onto the recorder's surface, and starts
 * recording after the requested delay. The output path is shared through ClockAnimator.recordPath,
 * which is set when the file is named and cleared if startup fails. onDestroy hands the file to
 * the media scanner and releases the display, the recorder and the projection.
 */
package io.belvinor.android.box.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import app.callback.ClockAnimator
import app.widget.fishwork.ForegroundServiceHelper
import app.prefs2.AppUtils
import app.bundle.screenMetrics
import app.bundle.screenWidth
import app.widget4.MediaStorage

class ScreenRecordService : Service() {

  private var delayTime = 0 // 开始延迟，毫秒
  /**
   * Video size, replaced on each start from the intent (720 by 1280 when absent) and used for both
   * the encoder and the virtual display.
   */
  internal var width = 0
  internal var height = 0
  private var resultCode = 0
  private var projectionData: Intent? = null
  private var mediaProjection: MediaProjection? = null
  private var mediaRecorder: MediaRecorder? = null
  private var virtualDisplay: VirtualDisplay? = null
  private var outputFile: File? = null

  private val TAG = "ScreenRecordingService"

  /**
   * Names the output file before configuring, so the path is published even if configuration
   * fails; configuration errors are only printed and the recorder is still returned.
   */
  private fun prepareRecorder(): MediaRecorder {
    Log.i(TAG, "Create MediaRecorder $width $height ${screenWidth(baseContext)} ${screenMetrics(baseContext).heightPixels}")
    val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      MediaRecorder(this)
    } else {
      @Suppress("DEPRECATION")
      MediaRecorder()
    }

    val directory = MediaStorage.sharedMoviesDirectory
    if (!directory.exists()) {
      directory.mkdirs()
    }
    outputFile = directory.resolve(
      "VID_" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".mp4"
    )
    ClockAnimator.recordPath = outputFile?.path ?: ""

    // MediaRecorder rejects calls made out of sequence with IllegalStateException: the source
    // comes before the format, the encoder, rate and size come after the format, and prepare comes
    // last.
    try {
      // THIS ORDER IS VERY IMPORTANT
      mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE) // set video source is SurfaceSource
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4) // set output format is MPEG-4 container format
      mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264) // set encoder type is H264 (MPEG-4 Part 10 (AVC))
      // 20_000_000 bits per second is 20 Mbit/s.
      mediaRecorder.setVideoEncodingBitRate(20_000_000) // set the encoding bit rate
      mediaRecorder.setVideoFrameRate(60) // set the frame rate
      mediaRecorder.setOutputFile(outputFile?.path ?: "") // Sets the path of the output file to be produced
      mediaRecorder.setVideoSize(width, height)
      AppUtils.debugLog(null) { "MediaRecorder output $outputFile" }
      mediaRecorder.prepare() // prepare the MediaRecorder
    } catch (e: IllegalStateException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return mediaRecorder
  }

  /**
   * Needs mediaProjection and mediaRecorder already set, so it must run after prepareRecorder;
   * frames drawn on the display go straight into the recorder's surface.
   */
  private fun createVirtualDisplay(): VirtualDisplay {
    Log.i(TAG, "Create VirtualDisplay")
    return mediaProjection!!.createVirtualDisplay(
      TAG, width, height, screenMetrics(this).densityDpi,
      DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
      mediaRecorder!!.surface, null, null
    )
  }

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
    Log.i(TAG, "Service onCreate() is called")

    // Android 10+ takes the media projection foreground service type
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      ForegroundServiceHelper.startForeground(this, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
    } else {
      ForegroundServiceHelper.startForeground(this, 1073741824)
    }
  }

  /**
   * Any throw, such as a missing "data" extra or a null projection, lands in getOrElse. Either way
   * START_NOT_STICKY is returned, so the system does not restart the service after a kill.
   */
  override fun onStartCommand(intent: Intent, flags: Int, startId: Int) = runCatching {
    Log.i(TAG, "Service onStartCommand() is called")
    resultCode = intent.getIntExtra("code", -1)
    projectionData = intent.getParcelableExtra("data")
    width = intent.getIntExtra("width", 720)
    height = intent.getIntExtra("height", 1280)
    delayTime = intent.getIntExtra("delayTime", 0)

    Log.i(TAG, "Create MediaProjection")
    val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    mediaProjection = manager.getMediaProjection(resultCode, projectionData!!)!!
    mediaRecorder = prepareRecorder()
    virtualDisplay = createVirtualDisplay()

    // 开始录像
    android.os.Handler().postDelayed({
      // Runs after delayTime milliseconds; if onDestroy has cleared the recorder first, the safe
      // call skips the start.
      mediaRecorder?.start()
    }, delayTime.toLong())
  }.getOrElse {
    // a failed start clears the recording path
    ClockAnimator.recordPath = ""
  }.let { START_NOT_STICKY }

  override fun onDestroy() {
    super.onDestroy()
    Log.i(TAG, "Service onDestroy ${ClockAnimator.recordPath}")

    MediaScannerConnection.scanFile(this, arrayOf(outputFile.toString()), null, null)
    // The virtual display is released before the recorder because it draws into the recorder's
    // surface.
    virtualDisplay?.release()
    virtualDisplay = null
    mediaRecorder?.setOnErrorListener(null)
    mediaRecorder?.reset()
    mediaRecorder?.release()
    mediaRecorder = null
    mediaProjection?.stop()
    mediaProjection = null
  }
}
