/*
 * Describes a widget; the size checks compare widgetFamily to exact, case-sensitive literals, so
 * any other family fails both checks.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class SimpleWidget(
    val id: String = "",
    var name: String = "",
    var widgetType: String = "",
    var widgetFamily: String = ""
) {
    fun isSmallWidget() = widgetFamily == "small"
    fun isMediumWidget() = widgetFamily == "medium"
}
