/*
 * Hosts a camera preview on a texture view and drives a CameraPreview controller through the
 * fragment lifecycle. The view is inflated in onCreateView, and the controller is created in
 * onViewCreated. onResume opens the camera at once when the texture already has a surface.
 * Otherwise it waits for onSurfaceTextureAvailable, which stays registered only until it fires.
 * onDestroy stops the controller's worker thread and drops the references, and subclasses supply
 * the size strategy and may override error logging.
 */
package app.camera.fragment

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.accessibility.PlatformException
import app.camera.CameraPreview
import app.ui.binding.DialogContentBinding
import io.belvinor.android.camera.R
import io.belvinor.android.camera.view.AutoFitTextureView
import io.sentry.android.core.SentryLogcatAdapter

abstract class CameraFragment : Fragment(), TextureView.SurfaceTextureListener {

    lateinit var autoFitTextureView: AutoFitTextureView
    lateinit var binding: DialogContentBinding
    var cameraController: CameraPreview? = null
    var pendingController: CameraPreview? = null

    abstract fun createStrategy(): SizeSelector

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_belvinor_camera, container, false)
        val texView = root.findViewById<AutoFitTextureView>(R.id.textureView)
        if (texView != null) {
            val debugView = root.findViewById<TextView>(R.id.tvDebugInfo)
            if (debugView != null) {
                binding = DialogContentBinding(root as FrameLayout, texView, debugView, 20)
                return root
            }
        }
        // The texture view is checked first, so when both views are missing only its ID appears in
        // the message.
        val missingId = if (texView == null) R.id.textureView else R.id.tvDebugInfo
        val idName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $idName")
    }

    final override fun onDestroy() {
        super.onDestroy()
        cameraController?.also {
            it.log("onDestroy")
            // After this, handlers bound to that thread stop delivering messages.
            it.backgroundThread.quit()
        }
        cameraController = null
        pendingController = null
    }

    final override fun onPause() {
        super.onPause()
        if (autoFitTextureView.surfaceTexture != null) {
            cameraController?.startPreview()
        } else {
            // Without a surface, the listener is removed so a surface arriving while paused does
            // not open the camera.
            autoFitTextureView.surfaceTextureListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoFitTextureView.surfaceTexture != null) {
            cameraController?.openCamera()
        } else {
            // Registering here defers opening to onSurfaceTextureAvailable.
            autoFitTextureView.surfaceTextureListener = this
        }
    }

    final override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        cameraController?.openCamera()
        // Unregistering makes this a one-shot hook, and onResume registers it again when needed.
        autoFitTextureView.surfaceTextureListener = null
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    final override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    final override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    final override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which runs before this. autoFitTextureView stays unset
        // until this line, so reading it earlier would throw.
        val textureView = binding.childView as AutoFitTextureView
        autoFitTextureView = textureView
        requireContext()
        val context = requireContext()
        val strategy = createStrategy()
        cameraController = CameraPreview(context, strategy, textureView, this, "Camera1")
        autoFitTextureView.onSizeChanged = ::initCameraManagerCrop
    }

    // Invoked with the texture view's new width and height.
    private fun initCameraManagerCrop(width: Int, height: Int) {}

    open fun logException(e: PlatformException) {
        if (Log.isLoggable("belvinor.Camera", 3)) {
            SentryLogcatAdapter.e("belvinor.Camera", "Exception", e)
        }
    }
}
