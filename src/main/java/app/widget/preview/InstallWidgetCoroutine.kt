/*
 * Renders a widget preview into a list item's container. It reads the stored appearance for the
 * draft's type and interval, loads bind data through LoadSubscriptionCoroutine, then passes both
 * to WidgetHelper along with the callback's context. Both reads suspend, so install must be called
 * from a coroutine.
 */
package app.widget.preview

import app.ui.binding.LoadingCheckAltBinding as ListItemMyWidgetLargeBinding
import io.belvinor.android.box.db.AppDb

import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType

import app.widget4.WidgetHelper

/** Loads the widget's appearance and data, then renders it into the item's container. */
internal class InstallWidgetCoroutine(
  private val db: AppDb,
  private val subscription: WidgetDraft,
  private val callback: WidgetCheckItem,
  private val binding: ListItemMyWidgetLargeBinding,
  private val config: WidgetStyle?,
  private val sourceTag: String,
) {
  suspend fun install() {
    val appearance = db.widgetAppearanceDao().query(subscription.type, subscription.interval)
    val bindData = LoadSubscriptionCoroutine(db, subscription).load()
    // With no config, scale mode falls back to WidgetThemeType.DEFAULT and the theme color is
    // passed as null.
    WidgetHelper.renderWidgetPreview(
      context = callback.context,
      type = subscription.type,
      family = subscription.family,
      container = binding.layWidget,
      scaleMode = config?.scaleMode ?: WidgetThemeType.DEFAULT,
      color = config?.themeColor,
      bindData = bindData,
      source = sourceTag,
      appearance = appearance,
    )
  }
}
