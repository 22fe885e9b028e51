package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * Asked with the photo index and whether saving needs VIP; answered with canSave.
 */
@Keep
class HybridPayloadCanUserSaveDiyPhoto(
  var canSave: Boolean? = null,
  var index: Int? = null,
  var needVip: Boolean? = null
)
