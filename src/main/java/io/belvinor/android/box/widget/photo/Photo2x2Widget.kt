/*
 * Binds the photo widget to the 2x2 provider and the "small" family, so it renders at 155x155 dp.
 */
package io.belvinor.android.box.widget.photo

import android.content.Context
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

/**
 * 尺寸大小：2x2
 */
class Photo2x2Widget(context: Context) : BasePhotoWidget(context, Common2x2WidgetProvider::class) {
    override fun widgetFamily() = "small"
}
