/*
 * Renders a small money widget that calls bindService on every render and, like the countdown
 * widget, opens AgreementActivity on the fish-setting tab when tapped. It has no configuration
 * check and no data: onRequest is empty, cachedData is null, and both render paths run the same
 * onRender.
 */
package io.belvinor.android.box.widget.fish

import app.analytics.WidgetUtils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity

class FishWorkMoneyWidget(context: Context) :
  BaseWidget<Any?>(
    context,
    FishWorkMoneyWidgetProvider::class,
    R.layout.app_widget_fish_work_money,
    "fiwomo"
  ) {

  /**
   * Set by the first render and cleared again by onWidgetDisabled.
   */
  private var timerIntent: Intent? = null

  private fun bindService() {
    // Fetches an intent only while none is stored.
    timerIntent = timerIntent ?: WidgetUtils.createServiceIntent(context)
  }

  private fun onRender(views: RemoteViews, appWidgetId: Int) {
    // Runs unconditionally, so any render, including the default one, fills timerIntent.
    bindService()
    val intent = Intent(context, AgreementActivity::class.java).apply {
      putExtra(
        "home_main_tab_type",
        "home_main_tab_type_fish_setting"
      )
    }
    views.setOnClickPendingIntent(
      android.R.id.background,
      PendingIntent.getActivity(
        context,
        1,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        null
      )
    )
  }

  override suspend fun onRenderData(views: RemoteViews, data: Any?, appWidgetId: Int) {
    onRender(views, appWidgetId)
  }

  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    onRender(views, appWidgetId)
  }

  override suspend fun onRequest(request: Int?) {}

  override val cachedData: Any? get() = null

  override fun widgetFamily(): String {
    return "small"
  }

  override fun widgetType(): String {
    return "fiwomo"
  }

  override fun onWidgetDisabled() {
    // The WidgetUtils call happens only if a render stored an intent beforehand.
    timerIntent?.let {
      WidgetUtils.startWidgetServiceIntent(context)
      timerIntent = null
    }
  }
}
