package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridPayloadGenshinLogin(
  var cookie: String? = null
)
