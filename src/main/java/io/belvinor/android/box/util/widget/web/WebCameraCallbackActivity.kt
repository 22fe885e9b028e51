/*
 * Takes a photo with the camera and hands its Uri to a waiting file-chooser callback. The
 * companion filePathCallback is the only route back, so it must be set before this activity
 * starts. onCreate asks for camera permission, creates an output Uri and launches the capture
 * intent. On Android 10 and above that Uri is a new MediaStore entry; on older versions it is an
 * app-specific file. onActivityResult returns the Uri on success or an empty array otherwise, then
 * finishes. photoUri is saved across recreation, so a recreated instance waits for the result
 * instead of relaunching the camera.
 */
package io.belvinor.android.box.util.widget.web

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.os.EnvironmentCompat
import app.data.store.PermissionDialogHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WebCameraCallbackActivity : AppCompatActivity() {
  /**
   * Where the camera writes the photo. Before Android 10 it holds the file Uri of the local file,
   * while the camera itself receives a FileProvider content Uri for that same file.
   */
  var photoUri: Uri? = null

  /**
   * Whether the app runs under the scoped storage model (Android 10 and above).
   */
  val isScopedStorageSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q


  /**
   * Names the file after the local time to the second, with no extension, inside the app's
   * external Pictures directory. Returns null if that directory is unavailable or the storage is
   * not mounted.
   */
  fun createImageFile(): File? {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val mediaStorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
    if (!mediaStorageDir.exists()) {
      mediaStorageDir.mkdir()
    }
    val photoFile = File(mediaStorageDir, timeStamp)

    val state: String = EnvironmentCompat.getStorageState(photoFile)
    return if (Environment.MEDIA_MOUNTED == state) photoFile else null
  }


  /*<------------------------------------------ overridden callbacks ------------------------------------------>*/


  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    var results: Array<Uri> = arrayOf()
    // With no output Uri recorded, this returns without notifying the callback and without
    // finishing.
    val uri = photoUri ?: return
    if (resultCode == RESULT_OK) {
      results = arrayOf(uri)
    }
    filePathCallback?.onReceiveValue(results)
    finish()
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val savedUri: Uri? = savedInstanceState?.getParcelable(KEY_PHOTO_URI)
    if (savedUri != null) {
      // The camera was already launched before recreation; wait for its result.
      photoUri = savedUri
      return
    }
    PermissionDialogHelper.requestCameraPermission(this) {
      Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
        intent.resolveActivity(packageManager)?.also {
          var photoFile: File? = null
          if (isScopedStorageSupported) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image")
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image")
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.TITLE, "Image")
            photoUri =
              contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
              )
          } else {
            photoFile = createImageFile()
            if (photoFile != null) {
              photoUri = photoFile.toUri()
            }
          }

          val extraValue = if (isScopedStorageSupported) {
            photoUri
          } else {
            // Wraps the file in a content Uri from the package's fileprovider authority, so the
            // camera app is given a content Uri rather than a raw file path.
            photoFile?.let { FileProvider.getUriForFile(this, "$packageName.fileprovider", it) }
          }
          if (extraValue != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, extraValue)
            startActivityForResult(intent, 0)
            return@requestCameraPermission
          }
        }
        // Reached when no camera app resolves or no output Uri could be made; the callback is
        // answered with null so it is not left waiting.
        filePathCallback?.onReceiveValue(null)
        finish()
      }
    }
  }


  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(KEY_PHOTO_URI, photoUri)
  }


  override fun onDestroy() {
    super.onDestroy()
    // Clears the shared callback only when truly finishing, so a recreated instance can still
    // deliver the result.
    if (isFinishing) {
      filePathCallback = null
    }
  }


  companion object {
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private const val KEY_PHOTO_URI = "photoUri"
  }
}
