/*
 * Open generic base that pairs a nullable entry of type T, null by default, with an update
 * configuration that defaults to a new WidgetUpdateConfigData.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
open class BaseWidgetResponse<T>(
    val entry: T? = null,
    val updateConfig: WidgetUpdateConfigData = WidgetUpdateConfigData()
)
