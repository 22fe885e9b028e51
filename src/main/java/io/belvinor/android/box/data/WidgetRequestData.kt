/*
 * Describes a request as a url and a method string, both empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class WidgetRequestData(
    val url: String = "",
    val method: String = "",
)
