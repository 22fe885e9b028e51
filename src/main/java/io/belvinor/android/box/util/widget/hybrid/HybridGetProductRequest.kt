package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridGetProductRequest(
  var category: String? = null
)
