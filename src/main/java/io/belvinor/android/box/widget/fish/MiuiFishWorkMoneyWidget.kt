/*
 * Renders the MIUI money widget, which calls the throttled WidgetUtils start on every render. Its
 * tap goes through setClickAction with the fish-setting tab bundle. It fetches no data, shares the
 * "fiwomo" type with the plain money widget, and reports isMiui as true.
 */
package io.belvinor.android.box.widget.fish

import app.analytics.WidgetUtils

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.widget5.BaseWidget
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider

class MiuiFishWorkMoneyWidget(context: Context) :
  BaseWidget<Any?>(
    context,
    MiuiFishWorkMoneyWidgetProvider::class,
    R.layout.app_widget_fish_work_money_miui,
    "fiwomo"
  ) {

  private var timerIntent: Intent? = null

  private fun bindService() {
    // The result overwrites timerIntent on each render.
    timerIntent = WidgetUtils.startWidgetServiceThrottled(context)
  }

  private fun onRender(views: RemoteViews, appWidgetId: Int) {
    // Every render reaches this call, including the default render.
    bindService()
    views.setClickAction(android.R.id.background,
      AgreementActivity::class.java,
      appWidgetId,
      0,
      appWidgetId,
      null,
      bundleOf(
        "home_main_tab_type" to "home_main_tab_type_fish_setting"
      ),
      false
    )
  }

  override suspend fun onRenderData(views: RemoteViews, data: Any?, appWidgetId: Int) {
    onRender(views, appWidgetId)
  }

  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    onRender(views, appWidgetId)
  }

  override suspend fun onRequest(request: Int?) {
    // empty
  }

  override val cachedData: Any? get() = null

  override fun widgetFamily(): String {
    return "small"
  }

  override fun widgetType(): String {
    return "fiwomo"
  }

  override fun onWidgetDisabled() {
    // Clears the stored value after the call, so only a later render sets it again.
    timerIntent?.let {
      WidgetUtils.startWidgetServiceThrottled(context)
      timerIntent = null
    }
  }

  /**
   * Always true, whatever device the code runs on.
   */
  override fun isMiui(): Boolean {
    return true
  }
}
