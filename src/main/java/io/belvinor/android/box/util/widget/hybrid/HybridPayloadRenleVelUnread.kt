package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridPayloadRenleVelUnread(
  var count: Int? = null
)
