/*
 * Binds the photo widget to the 4x2 provider and the "medium" family, so it renders at 329x155 dp.
 */
package io.belvinor.android.box.widget.photo

import android.content.Context
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

/**
 * 尺寸大小：4x2
 */
class Photo4x2Widget(context: Context) : BasePhotoWidget(context, Common4x2WidgetProvider::class) {
    override fun widgetFamily() = "medium"
}
