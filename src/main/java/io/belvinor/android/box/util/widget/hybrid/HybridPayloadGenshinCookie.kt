package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * serverType is "os" for the international server.
 */
@Keep
class HybridPayloadGenshinCookie(
  var cookie: String? = null,
  var serverType: String? = null,
  var uid: String? = null,
  var region: String? = null
)
