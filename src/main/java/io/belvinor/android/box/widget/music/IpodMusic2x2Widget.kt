/*
 * Draws a 2x2 music widget onto RemoteViews. The default and data render paths both read the
 * desktop widget record for the app widget id and use its sizeLevel as the id of the ipod music
 * row. Each passes that row, or a new IpodMusicWidgetData when none is found, to one private
 * render routine. That routine picks the light or dark artwork, adds padding to the controls on
 * small widgets, reads the current track name and then wires the click actions. The noMusic field
 * carries the render result into the click setup, so rendering must come before setOnClickAction.
 */
package io.belvinor.android.box.widget.music

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Size
import android.widget.RemoteViews
import app.data.repository.WidgetRepository
import app.bundle.BaseHelper
import app.widget.data.IpodMusicWidgetData
import app.widget.data.WidgetAppType
import app.widget.music.MusicPreviewData
import app.widget.music.MusicSettingIntentFactory
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.log.Logger
import app.widget5.BaseWidget
import app.widget6.IntentFactory
import com.bradalor.birth.R
import io.belvinor.android.box.ui.IpodMusicSettingActivity
import io.belvinor.android.box.ui.music.MusicJumpActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlin.math.min

class IpodMusic2x2Widget(
  context: Context,
) : BaseWidget<String>(
  context,
  Common2x2WidgetProvider::class,
  R.layout.app_widget_ipod_music_2x2,
  "ipod-music"
) {

  companion object {
    const val PATTERN_DARK = "DARK"
    const val PATTERN_LIGHT = "LIGHT"
  }

  /**
   * Set on every render: true only when the track name is empty on a non-error render.
   * setOnClickAction reads it to pick the background tap target.
   */
  private var noMusic = false
  /**
   * Lets this widget object toggle the notification listener service only once in its lifetime,
   * however many times it renders.
   */
  private var isToggle = false

  override val requireVipClickIntentFactory: IntentFactory =
    MusicSettingIntentFactory(emptyArray(), 2)

  override var cachedData: String? = null

  /**
   * Looks up the row by the widget id itself, while the render paths use the desktop widget's
   * sizeLevel as the row id. Returns an empty string when no row exists.
   */
  override fun pattern(widgetId: Int): String {
    val widget = WidgetRepository.getInstance()
      .db.ipodMusicWidgetDao()
      .findIpodMusicWidgetById(widgetId)

    return widget?.pattern ?: ""
  }

  override suspend fun onRequest(widgetId: Int?) {
  }

  override suspend fun onRenderDefault(renderViews: RemoteViews, widgetId: Int) {
    val db = WidgetRepository.getInstance().db
    val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(widgetId)
    val appWidget = db.ipodMusicWidgetDao()
      .findIpodMusicWidgetById(desktopWidget?.sizeLevel ?: -1)
    onRender(
      renderViews, widgetId, appWidget = appWidget ?: IpodMusicWidgetData()
    )
  }

  private suspend fun onRender(
    renderViews: RemoteViews, widgetId: Int, isError: Boolean = false,
    appWidget: IpodMusicWidgetData,
    thisPreviewData: MusicPreviewData? = null,
    size: Size? = getWidgetSize(widgetId),
  ) {

    if (!isToggle) {
      isToggle = true
      WidgetHelper.toggleNotificationListenerService(context)
    }

    // Any pattern other than LIGHT, including an empty one, gets the dark background and control
    // artwork.
    if (appWidget.pattern == PATTERN_LIGHT) {
      renderViews.setImageViewResource(
        R.id.ivBackground,
        R.drawable.ill_ipod_music_widget_2x2_bg
      )
      renderViews.setImageViewResource(
        R.id.ivControlBg,
        R.drawable.ill_ipod_music_detail_control_light_bg
      )
    } else {
      renderViews.setImageViewResource(
        R.id.ivBackground,
        R.drawable.ill_ipod_music_widget_2x2_dark_bg
      )
      renderViews.setImageViewResource(
        R.id.ivControlBg,
        R.drawable.ill_ipod_music_4x2_control_dark_bg
      )
    }

    Logger.debug(null) {
      "IpodMusic2x2Widget ${min(size?.width ?: 0, size?.height ?: 0)} ${BaseHelper.dipIntToPx(context, 140)}"
    }
    // Takes the smaller side of the widget. A null size gives 0, so the padding below is then
    // always applied. For example, with a 300x280 px widget and a 140 dp threshold of 420 px, 280
    // ≤ 420, so the controls get 5 dp padding.
    val min = min(size?.width ?: 0, size?.height ?: 0)
    if (min <= BaseHelper.dipIntToPx(context, 140)) {
      val padding = BaseHelper.dipIntToPx(context, 5)
      renderViews.setViewPadding(
        R.id.layControl, padding, padding, padding,
        padding
      )
    }
    var title = ""
    // A normal render reads the track name from settings. An error render uses the preview name
    // instead, if one is given.
    if (!isError) {
      title = AppSettings.getSetting("", "key_notification_music_name") as String
    } else {
      thisPreviewData?.name?.let { title = it }
    }

    // Error renders never count as "no music".
    noMusic = title.isEmpty() && !isError

    // Error renders set up no click actions.
    if (!isError) {
      setOnClickAction(renderViews, appWidget, widgetId)
    }
  }

  private fun setOnClickAction(renderViews: RemoteViews, appWidget: IpodMusicWidgetData, widgetId: Int) {
    // Nothing is playing: tapping the widget opens the music jump screen
    if (noMusic) {
      renderViews.setClickAction(
        android.R.id.background, MusicJumpActivity::class.java,
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
          Intent.FLAG_ACTIVITY_CLEAR_TOP,
        appWidgetId = widgetId, widgetDataId = appWidget.id
      )
      return
    }

    // WIDGET_APP opens the settings activity. Any other type sends a background-click broadcast to
    // the provider.
    if (appWidget.clickActionType == WidgetAppType.WIDGET_APP) {
      renderViews.setClickAction(
        android.R.id.background,
        IpodMusicSettingActivity::class.java,
        appWidgetId = widgetId,
        widgetDataId = appWidget.id
      )
    } else {
      // All four broadcasts share the layout id as request code and target the same provider. They
      // stay distinct PendingIntents because their actions differ, and intent matching compares
      // actions.
      val backgroundClickIntent =
        PendingIntent.getBroadcast(
          context, renderViews.layoutId,
          Intent(context, provider()).apply {
            action = "io.belvinor.android.box.widget.music.ACTION_WIDGET_BG_CLICK"
          },
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      renderViews.setOnClickPendingIntent(
        android.R.id.background, backgroundClickIntent
      )
    }

    val musicPlayIntent =
      PendingIntent.getBroadcast(
        context, renderViews.layoutId,
        Intent(context, provider()).apply {
          action = "io.belvinor.android.box.widget.music.MUSIC_PLAY_CLICK"
        },
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    renderViews.setOnClickPendingIntent(
      R.id.ivPlay,
      musicPlayIntent
    )
    val musicNextIntent =
      PendingIntent.getBroadcast(
        context,
        renderViews.layoutId,
        Intent(context, provider()).apply {
          action = "io.belvinor.android.box.widget.music.ACTION_MUSIC_NEXT_CLICK"
        },
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    renderViews.setOnClickPendingIntent(
      R.id.ivNext,
      musicNextIntent
    )
    val musicPreviousIntent =
      PendingIntent.getBroadcast(
        context,
        renderViews.layoutId,
        Intent(context, provider()).apply {
          action = "io.belvinor.android.box.widget.music.ACTION_MUSIC_PREVIOUS_CLICK"
        },
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    renderViews.setOnClickPendingIntent(
      R.id.ivPrevious,
      musicPreviousIntent
    )
  }

  override suspend fun onRenderData(
    renderViews: RemoteViews, data: String, widgetId: Int,
  ) {
    val db = WidgetRepository.getInstance().db
    val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(widgetId)
    val appWidget = db.ipodMusicWidgetDao()
      .findIpodMusicWidgetById(desktopWidget?.sizeLevel ?: -1)
    onRender(
      renderViews, widgetId, appWidget = appWidget ?: IpodMusicWidgetData()
    )
  }

  override fun widgetFamily(): String {
    return "small"
  }

  override fun widgetType() = "ipod-music"

  /**
   * Always asks for partial updates of the app widget.
   */
  override fun needPartiallyUpdateAppWidget(): Boolean {
    return true
  }
}
