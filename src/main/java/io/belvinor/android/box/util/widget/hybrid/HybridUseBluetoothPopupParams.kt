/*
 * Holds a code, a requireVip flag and a ref, each with a default.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridUseBluetoothPopupParams(
  val code: String = "",
  val requireVip: Boolean = false,
  val ref: String = ""
)
