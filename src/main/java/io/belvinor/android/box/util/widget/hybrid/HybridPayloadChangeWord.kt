package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

import io.belvinor.android.box.data.Word

@Keep
class HybridPayloadChangeWord(
  var entry: Word? = null
)
