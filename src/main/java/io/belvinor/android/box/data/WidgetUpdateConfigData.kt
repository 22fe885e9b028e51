/*
 * Pairs a widget request with a refresh date string, both defaulted when omitted.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class WidgetUpdateConfigData(
    val request: WidgetRequestData = WidgetRequestData(),
    val refreshDate: String = "",
)
