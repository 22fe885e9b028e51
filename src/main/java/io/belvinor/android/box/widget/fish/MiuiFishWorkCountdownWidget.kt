/*
 * Renders the MIUI countdown widget, which uses its own layout and provider but reports the same
 * type "fiwoco" as the plain countdown widget. onRender reads the four start and end values
 * straight from MMKV. It then picks one of three outcomes: a permission tip, a setup tip, or a
 * call to bindService. Both tips reset the six digit images to the zero drawable and show layTime
 * with a 12dp title. Taps are wired through the base class's setClickAction rather than a
 * PendingIntent built here. isMiui always returns true.
 */
package io.belvinor.android.box.widget.fish

import app.analytics.WidgetUtils

import android.content.Context
import android.content.Intent
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View
import android.widget.RemoteViews
import app.widget5.BaseWidget
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider
import app.widget4.AppSettings
import app.widget4.DeviceUtils

class MiuiFishWorkCountdownWidget(context: Context) :
  BaseWidget<Any?>(
    context,
    MiuiFishWorkCountdownWidgetProvider::class,
    R.layout.app_widget_fish_work_countdown_miui,
    "fiwoco"
  ) {

  private var timerIntent: Intent? = null

  private fun bindService() {
    // This assigns on every call, unlike the plain widget, so each configured render calls
    // startWidgetServiceThrottled again and replaces the stored value.
    timerIntent = WidgetUtils.startWidgetServiceThrottled(context)
  }

  private fun onRender(views: RemoteViews, appWidgetId: Int) {
    // If a key was never written, decodeInt returns 0 for it, so missing values take part in the
    // all-zero check below.
    val startHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_start_hour", 0)
    val startMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_start_minute", 0)
    val endHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_end_hour", 0)
    val endMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_end_minute", 0)

    // This branch is checked first. While the tip is due on MIUI it wins even when hours are set,
    // and bindService is not called.
    if (DeviceUtils.isMiui() && AppSettings.shouldShowMiuiBackgroundTips()) {
      views.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fish_permission_tips))
      // The six images show hours, minutes and seconds as 00:00:00 behind the tip.
      views.setImageViewResource(R.id.ivHourFirst, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivHourSecond, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivMinuteFirst, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivMinuteSecond, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivSecondFirst, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivSecondSecond, R.drawable.ic_widget_fish_number_0)
      views.setViewVisibility(R.id.layTime, View.VISIBLE)
      views.setTextViewTextSize(R.id.tvTitle, COMPLEX_UNIT_DIP, 12f)
    } else if (startHour == 0 && startMinute == 0 && endHour == 0 && endMinute == 0) {
      // This branch is reached only when the permission tip is not due and all four values are 0.
      views.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fiwoco_setting_tips))
      views.setImageViewResource(R.id.ivHourFirst, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivHourSecond, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivMinuteFirst, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivMinuteSecond, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivSecondFirst, R.drawable.ic_widget_fish_number_0)
      views.setImageViewResource(R.id.ivSecondSecond, R.drawable.ic_widget_fish_number_0)
      views.setViewVisibility(R.id.layTime, View.VISIBLE)
      views.setTextViewTextSize(R.id.tvTitle, COMPLEX_UNIT_DIP, 12f)
    } else {
      // This is the only place bindService is called, so timerIntent stays null while either tip
      // is shown.
      bindService()
    }

    // The bundle carries the same tab key and value that the non-MIUI widgets put into their
    // intent extras.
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
  }

  override val cachedData: Any? get() = null

  override fun widgetFamily(): String {
    return "small"
  }

  override fun widgetType(): String {
    return "fiwoco"
  }

  override fun onWidgetDisabled() {
    // Acts only if bindService ran since the last disable.
    timerIntent?.let {
      WidgetUtils.startWidgetServiceThrottled(context)
      timerIntent = null
    }
  }

  /**
   * Always true for this class, whatever device the code runs on.
   */
  override fun isMiui(): Boolean {
    return true
  }
}
