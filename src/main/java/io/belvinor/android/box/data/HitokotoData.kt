/*
 * Holds one text entry and its metadata; every field defaults to empty, letting HitokotoResponse
 * build one with no arguments.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class HitokotoData(
    val title: String = "",
    val author: String = "",
    val content: String = "",
    val translate: String = "",
    val tags: Array<String> = emptyArray(),
    val notes: Array<String> = emptyArray(),
    val appreciation: String = "",
    val quotes: String = "",
    val dynasty: String = "",
    val background: String = ""
)
