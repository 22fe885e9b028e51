package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * A form POST: data is the url-encoded form (a=1&b=2).
 */
@Keep
class HybridPayloadFetchHistory1(
  var url: String? = null,
  var headers: MutableMap<String, String>? = null,
  var data: String? = null
)
