package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * serverType is "cn" or "os".
 */
@Keep
class HybridPayloadGenshinParseCookie(
  var cookie: String? = null,
  var serverType: String? = null,
  var uid: String? = null,
  var region: String? = null
)
