package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * A GET or raw POST: data holds the parameters.
 */
@Keep
class HybridPayloadFetchHistory2(
  var url: String? = null,
  var headers: Map<String, String>? = null,
  var data: Map<String, String>? = null
)
