/*
 * Holds one home-page popup entry with empty-string defaults and sorts it by its type string.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class HomeOperateDialogInfo(
    var id: String = "",
    var title: String = "",
    var text: String = "",
    var buttonText: String = "",
    var imageLink: String = "",
    var landingPage: PopupLandingPage? = null,
    var priority: Int = 0,
    var imageUrl: String = "",
    val type: String = "", // "operator"(运营数据), "widget-22"(Widget 2x2), "widget-42"(Widget 4x2)
    val filter: PopupFilter? = null,
) {
    /**
     * Matches widget-22, widget-42 and widget-44; of these, only widget-22 also passes
     * isSmallWidgetType.
     */
    fun isWidgetType() = type == "widget-22" || type == "widget-42" || type == "widget-44"
    fun isSmallWidgetType() = type == "widget-22"
    fun isAggRecommend() = "agg-recommend" == type
    fun isOperatorType() = type == "operator"
}
