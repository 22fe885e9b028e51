package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * The first read of a native fetch: only method and headers, to choose how to send it.
 */
@Keep
class HybridPayloadFetchHistory(
  var method: String? = null,
  var headers: Map<String, String>? = null
)
