package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridPayloadGenshinRoute(
  var url: String? = null,
  var script: String? = null
)
