/*
 * Holds a code string and a ref string, each defaulted, with no VIP flag.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

@Keep
class HybridUseVelroZaParams(
  val code: String = "",
  val ref: String = ""
)
