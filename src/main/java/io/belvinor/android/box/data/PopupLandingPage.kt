/*
 * Describes a popup landing page through a type string, optional widgets and an optional link.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class PopupLandingPage(
    val type:String = "",
    val widgets:List<SimpleWidget>? = null,
    val link:String? = null
){
    /**
     * The match is exact and case-sensitive, so the default empty type gives false.
     */
    fun isWidgetType():Boolean{
        return this.type == "widget"
    }
}
