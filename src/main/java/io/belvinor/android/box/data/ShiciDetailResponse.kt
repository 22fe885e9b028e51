/*
 * Holds one poem's detail fields, including three nested lists of text paragraphs, and classifies
 * the poem by its type string.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
class ShiciDetailResponse(
  val id: String = "",
  val author: String = "",
  val dynasty: String = "",
  val text_content: String = "",
  val title: String = "",
  val background: String = "",
  val shangxi: ShiciDetailShangxiResponse = ShiciDetailShangxiResponse(),
  val yi: ShiciDetailShangxiResponse = ShiciDetailShangxiResponse(),
  val zhu: ShiciDetailShangxiResponse = ShiciDetailShangxiResponse(),
  val type: String = ""
) {

  /**
   * The comparison is exact and case-sensitive, so any other type value, even one with extra
   * whitespace, returns false.
   */
  fun typeIsShi(): Boolean {
    return type == "诗"
  }
}
