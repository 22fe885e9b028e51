/*
 * Holds a mutable list of text paragraphs, empty by default, and serves as each of the three
 * detail sections.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
class ShiciDetailShangxiResponse(val content: MutableList<String> = mutableListOf())
