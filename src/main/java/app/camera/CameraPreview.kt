/*
 * Drives a legacy android.hardware.Camera: openCamera opens the device, picks preview and picture
 * sizes through the SizeSelector, turns on continuous focus where offered and starts a buffered
 * preview, and closeCamera undoes this. status goes from IDLE to PREPARING to READY and back to
 * IDLE, and most callbacks check it before touching the device. Pictures reach onPictureTaken, are
 * rotated on threadHandler and saved for an AlbumPublishFragment. A MotionDetector, if set,
 * triggers a focus pass once movement stops.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Build
import android.util.Size
import android.view.TextureView
import androidx.lifecycle.lifecycleScope
import app.album.publish.AlbumPublishFragment
import app.album.publish.savePhotoCoroutine
import app.camera.fragment.CameraController
import app.camera.fragment.CameraFragment
import app.camera.fragment.SizeSelector
import app.camera.fragment.State2
import app.util5.SizeComparator
import io.belvinor.android.camera.view.AutoFitTextureView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraPreview(
    context: Context,
    strategy: SizeSelector,
    textureView: TextureView,
    fragment: CameraFragment,
    cameraId: String
) : CameraController(context, strategy, textureView, fragment, cameraId), Camera.PreviewCallback, Camera.PictureCallback {

    companion object {
        const val DEFAULT_CAMERA_ID = 0
    }

    /**
     * Non-null while an auto-focus pass started by stopPreview is pending, which blocks further
     * passes; closeCamera clears it.
     */
    @JvmField var autoFocusCallback: FocusCallback? = null
    var orientationDetector: MotionDetector? = null
    lateinit var camera: Camera
    lateinit var currentPreviewSize: Size
    lateinit var currentPictureSize: Size
    private lateinit var previewSizeList: List<Size>
    private lateinit var pictureSizeList: List<Size>

    private fun computeSupportedSizes() {
        val params = camera.parameters

        val previews = params.supportedPreviewSizes.map { Size(it.width, it.height) }
        previewSizeList = previews.sortedWith(SizeComparator).reversed()

        val pictures = params.supportedPictureSizes.map { Size(it.width, it.height) }
        pictureSizeList = pictures.sortedWith(SizeComparator).reversed()

        // The picture size is chosen against the chosen preview size, so the preview size must be
        // picked first.
        currentPreviewSize = strategy.selectPreviewSize(previewSizeList, previewSize)
        currentPictureSize = strategy.selectPictureSize(pictureSizeList, currentPreviewSize)
    }

    override fun openCamera() {
        log("start")
        // An unset target becomes the view's size with width and height swapped, e.g. a 1080x1920
        // view gives 1920x1080, in line with the 90 or 270 degree display rotation set below.
        if (previewSize.width == 0 && previewSize.height == 0) previewSize = Size(textureView.height, textureView.width)

        if (checkStatus(State2.IDLE) == null) return
        val openResult = runCatching { Camera.open(if (sensorOrientation == 1) DEFAULT_CAMERA_ID else 1) }
        val opened = openResult.getOrNull()
        if (opened == null) {
            reportError("The camera did not open successfully", openResult.exceptionOrNull())
            return
        }
        camera = opened
        // PREPARING is set only after camera is assigned, so closeCamera releases the device even
        // if sizing or preview start fails from here on.
        status = State2.PREPARING
        opened.setPreviewTexture(textureView.surfaceTexture)

        runCatching { computeSupportedSizes() }
            .onSuccess {
                configureParameters { params ->
                    if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                }
                opened.setDisplayOrientation(if (Build.MODEL == "Nexus 5X") 270 else 90)
                // NV21 preview frames take 1.5 bytes per pixel
                val buffer = ByteArray(currentPreviewSize.width * currentPreviewSize.height * 3 / 2)
                // With a buffered callback, a frame is delivered only while a buffer is queued;
                // for 1920x1080 this one holds 3,110,400 bytes, and onPreviewFrame re-queues it.
                opened.addCallbackBuffer(buffer)
                camera.setPreviewCallbackWithBuffer(this)
                startPreview2()
            }
            .onFailure { reportError("Could not find supported sizes", it) }
    }

    override fun closeCamera() {
        log("onRelease")
        // Dropping queued work first keeps a posted handleImage from running after the device is
        // released.
        threadHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        if (checkStatus(State2.READY) == true) {
            camera.stopPreview()
            camera.setOneShotPreviewCallback(null)
        }
        session = null
        autoFocusCallback = null
        // The device is released in either live state; in IDLE, camera may never have been
        // assigned.
        if (checkStatus(State2.PREPARING, State2.READY) == true) {
            orientationDetector?.let {
                it.sensorManager.unregisterListener(it, it.accelerometer)
                it.handler.removeCallbacks(it.resetRunnable)
            }
            orientationDetector = null
            camera.release()
        }
        status = State2.IDLE
    }

    override fun startPreview() {
        log("stop")
        if (checkStatus(State2.PREPARING, State2.READY) != null) closeCamera()
    }

    override fun stopPreview() {
        // Starts one auto-focus pass, which needs READY, no pass already pending and the "auto"
        // focus mode; the mode in force before is handed to FocusCallback.
        if (checkStatus(State2.READY) == null || autoFocusCallback != null) return
        val params = camera.parameters
        if (!params.supportedFocusModes.contains("auto")) return
        val focusMode = params.focusMode
        params.focusMode = "auto"
        camera.parameters = params
        val callback = FocusCallback(this, focusMode)
        autoFocusCallback = callback
        camera.autoFocus(callback)
    }

    private fun startPreview2() {
        runCatching { camera.startPreview() }
            .onSuccess {
                status = State2.READY
                val size = currentPreviewSize
                val pictureSize = currentPictureSize
                val previewSizes = previewSizeList
                val zoom = camera.parameters.zoomRatios?.maxOrNull()
                val videoSizes = camera.parameters.supportedVideoSizes?.map { Size(it.width, it.height) }
                listener.pendingController = this
                (listener.binding.childView as AutoFitTextureView).setAspectRatio(size)
                camera.cancelAutoFocus()
                // With a motion detector, focus runs once now and again each time the detector's
                // resetRunnable fires after movement stops.
                orientationDetector?.let {
                    stopPreview()
                    it.movementState = { stopPreview() }
                }
            }
            .onFailure { reportError("Camera start preview failed", it) }
    }

    fun configureParameters(action: (Camera.Parameters) -> Unit) {
        // camera.parameters returns a copy, so edits take effect only when written back on the
        // next line.
        val params = camera.parameters
        action(params)
        camera.parameters = params
    }

    override fun onPictureTaken(data: ByteArray, camera: Camera) {
        if (checkStatus(State2.READY) != null) {
            val task: () -> Unit = { handleImage(data) }
            // Decoding and rotation run on threadHandler instead of inside the camera callback.
            threadHandler.post(task)
        }
    }

    /**
     * Turns the JPEG upright by the camera's mounting angle (the front camera's shot is mirrored
     * back), ends the pending shot and hands the picture to the page that asked for it.
     */
    private fun handleImage(data: ByteArray) {
        val holder = session ?: return
        val decoded = BitmapFactory.decodeByteArray(data, 0, data.size)
        if (decoded == null) {
            session = null
            reportError("The picture could not be decoded", null)
            return
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(if (sensorOrientation == 1) DEFAULT_CAMERA_ID else 1, info)
        val matrix = Matrix()
        // The JPEG comes in sensor orientation; rotating by the mounting angle, e.g. 90, turns a
        // 4000x3000 shot into a 3000x4000 bitmap, and the mirror below then flips the upright
        // image.
        matrix.postRotate(info.orientation.toFloat())
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) matrix.postScale(-1f, 1f)
        val picture = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        session = null
        val page = holder.listener as? AlbumPublishFragment ?: return
        // Saving runs on the IO dispatcher in the page's lifecycleScope, so it is cancelled if the
        // page is destroyed.
        page.lifecycleScope.launch(Dispatchers.IO) { picture.savePhotoCoroutine(page) }
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera?) {
        if (checkStatus(State2.READY) != null) {
            // The frame's buffer is only handed back to the queue, which keeps frames flowing; the
            // pixels are not read.
            camera?.addCallbackBuffer(data)
        }
    }
}
