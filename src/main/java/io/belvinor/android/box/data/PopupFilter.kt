/*
 * Groups optional conditions for a popup, and every field defaults to null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class PopupFilter(
    val isNewUser: Boolean? = null,
    val isVip: Boolean? = null,
    val blockIfAlreadyInstalled: Boolean? = null,
    val devices: Array<String>? = null,
    val appVersionRange: Array<String>? = null,
    val saveWidgetCountRange: Array<Int>? = null,
    val blockIfInstalledSpecificApps: Array<String>? = null,
    val showIfInstalledSpecificApps: Array<String>? = null,
    val blockIfAlreadySaved: Boolean? = null
)
