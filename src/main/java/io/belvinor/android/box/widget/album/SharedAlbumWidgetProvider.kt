/*
 * Ties the shared-album widget to the shared provider base by naming SharedAlbumWidget as its
 * widget class. When the widget is enabled with a non-null context, it also creates the service
 * intent through WidgetUtils.
 */
package io.belvinor.android.box.widget.album

import android.content.Context
import io.belvinor.android.box.widget.base.BaseWidgetProvider
import kotlin.reflect.KClass
import app.analytics.WidgetUtils

class SharedAlbumWidgetProvider : BaseWidgetProvider() {
  override val widgetClass: KClass<SharedAlbumWidget> = SharedAlbumWidget::class

  override fun onEnabled(context: Context?) {
    super.onEnabled(context)
    if (context != null) {
      WidgetUtils.createServiceIntent(context)
    }
  }
}
