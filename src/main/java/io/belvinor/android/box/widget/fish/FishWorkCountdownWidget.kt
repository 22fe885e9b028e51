/*
 * Renders a small countdown widget whose tap always opens AgreementActivity on the fish-setting
 * tab. Both render callbacks route to onRender, which reads four stored start/end hour and minute
 * values. When all four are zero it shows a setup hint in place of the timer. Otherwise it obtains
 * a service intent through bindService and keeps it in timerIntent until onWidgetDisabled clears
 * it. No data is fetched: onRequest is empty and cachedData is always null.
 */
package io.belvinor.android.box.widget.fish

import app.analytics.WidgetUtils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View
import android.widget.RemoteViews
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import app.lanvino.PreferenceKeys

class FishWorkCountdownWidget(context: Context) :
  BaseWidget<Any?>(
    context,
    FishWorkCountdownWidgetProvider::class,
    R.layout.app_widget_fish_work_countdown,
    "fiwoco"
  ) {

  /**
   * Null until bindService first succeeds, and reset to null by onWidgetDisabled.
   */
  private var timerIntent: Intent? = null

  private fun bindService() {
    // The elvis keeps an existing intent, so repeated renders call createServiceIntent only while
    // the field is null.
    timerIntent = timerIntent ?: WidgetUtils.createServiceIntent(context)
  }

  private fun onRender(views: RemoteViews, appWidgetId: Int) {
    // A window of 00:00 to 00:00 counts as unset, but 00:00 to 00:30 does not, because endMinute
    // is 30.
    val startHour = PreferenceKeys.fishWorkCountdownStartHour.read()
    val startMinute = PreferenceKeys.fishWorkCountdownStartMinute.read()
    val endHour = PreferenceKeys.fishWorkCountdownEndHour.read()
    val endMinute = PreferenceKeys.fishWorkCountdownEndMinute.read()

    // No working hours configured yet: show the setup hint instead of starting the timer
    if (startHour == 0 && startMinute == 0 && endHour == 0 && endMinute == 0) {
      views.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fiwoco_setting_tips))
      views.setViewVisibility(R.id.layTime, View.VISIBLE)
      views.setTextViewTextSize(R.id.tvTitle, COMPLEX_UNIT_DIP, 12f)
    } else {
      bindService()
    }

    // The tab is chosen by a string extra that the activity reads.
    val intent = Intent(context, AgreementActivity::class.java).apply {
      putExtra(
        "home_main_tab_type",
        "home_main_tab_type_fish_setting"
      )
    }
    // With a fixed request code 1 and FLAG_UPDATE_CURRENT, a later render reuses the matching
    // PendingIntent and replaces its extras.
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

  override suspend fun onRequest(request: Int?) {
  }

  /**
   * Always null, so the base class never has cached data to hand to onRenderData.
   */
  override val cachedData: Any? get() = null

  override fun widgetFamily(): String {
    return "small"
  }

  override fun widgetType(): String {
    return "fiwoco"
  }

  override fun onWidgetDisabled() {
    // Runs only if bindService stored an intent, then clears the field so the next bindService
    // fetches a new one.
    timerIntent?.let {
      WidgetUtils.startWidgetServiceIntent(context)
      timerIntent = null
    }
  }
}
