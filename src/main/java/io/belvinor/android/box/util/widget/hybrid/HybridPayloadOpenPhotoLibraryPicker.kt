package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * The page asks for count photos (compressed by scaleFactor when large, none above maxSize
 * bytes); the answer carries them in list as Base64.
 */
@Keep
class HybridPayloadOpenPhotoLibraryPicker(
  var count: Int? = null,
  var compression: Float? = null,
  var scaleFactor: Float? = null,
  var maxSize: Long? = null,
  var list: List<String>? = null
)
