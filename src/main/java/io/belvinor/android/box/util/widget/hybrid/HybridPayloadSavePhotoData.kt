/*
 * Mutable holder for an index, a photo string and a success flag, all nullable.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridPayloadSavePhotoData(
  var index: Int? = null,
  var photo: String? = null,
  var isSuccess: Boolean? = null
)
