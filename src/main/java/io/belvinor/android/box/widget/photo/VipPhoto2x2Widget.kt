/*
 * Photo widget bound to the 2x2 provider class, reporting the "small" family to the shared base.
 */
package io.belvinor.android.box.widget.photo

import android.content.Context
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class VipPhoto2x2Widget(
  context: Context,
) : VipBasePhotoWidget(context, Common2x2WidgetProvider::class) {
  override fun widgetFamily(): String {
    return "small"
  }
}
