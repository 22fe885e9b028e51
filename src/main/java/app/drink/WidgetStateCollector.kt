/*
 * Routes each emitted flow value to one of twelve handlers chosen by kind, casting both the held
 * target and the value to the types that handler expects. Most kinds push an integer into a view
 * model state; others toggle a bottom sheet, start or stop shared media playback, redraw a digital
 * clock, dismiss a wallpaper guide, count selected icons or share a music session. A target or
 * value of the wrong type throws ClassCastException, and kinds outside 0 to 11 do nothing.
 */
package app.drink

import android.media.MediaPlayer
import androidx.compose.material.ModalBottomSheetState
import app.velroza.PreviewSetupLambda
import playback.PlaybackFlags
import app.coroutine.WidgetViewModel
import app.desktop.theme.ThemeInstallViewModel
import app.digitalclock.DigitalClockRes
import app.zentenix.ui.ExploreViewModel
import app.zentenix.ui.Loading
import app.fliptime.DigitalClockFragment
import app.digitalclock.ClockDigitsBinder
import app.home.IndexedSupplier
import app.ads.AdPolicyMessage as LogMessage
import app.music.notification.ShareMusicFlowLabel
import app.sharemusic.ShareMusicInfo
import app.sharemusic.ShareMusicRepository
import app.ui.binding.ImageWithChildBinding
import app.ui.distance.FriendsDistanceViewModel
import app.prefs2.AppUtils
import app.viewmodel.collect.ExploreWidgetViewModel
import app.wallpaper2.WallpaperDetailFragment
import app.pridero.ui.ThemeInstallIconItem
import app.widget4.AppSettings
import app.widget4.PlaybackCompletionListener
import app.widget4.PlayerHost
import io.belvinor.android.box.service.NotificationMusicListenerService
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.Calendar
import java.util.Date

class WidgetStateCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

  /**
   * Shares the song when both playback flags are set, or otherwise only when the active controller
   * belongs to one fixed player package; both flags are cleared before sharing, so a later share
   * needs both to be set again.
   */
  suspend fun syncMusicSession(info: ShareMusicInfo?) {
    val service = target as NotificationMusicListenerService
    val ad = PlaybackFlags.bufferingSeen && PlaybackFlags.playingSeen
    AppUtils.logInfo(LogMessage(ad, 4))
    AppUtils.setLogTag(null, IndexedSupplier(27))
    AppUtils.setLogTag(null, ShareMusicFlowLabel(info, 0))
    AppUtils.setLogTag(null, ShareMusicFlowLabel(info, 1))
    AppUtils.setLogTag(null, ShareMusicFlowLabel(info, 2))
    AppUtils.setLogTag(null, ShareMusicFlowLabel(info, 3))
    if (!ad) {
      // Without a pending share only sessions of this player are shared
      val packageName = service.currentController?.packageName
      // A missing controller or package never matches, so the method returns without sharing.
      if ((packageName ?: "") != "com.heytap.music") return
    }
    AppUtils.logInfo(IndexedSupplier(28))
    PlaybackFlags.bufferingSeen = false
    PlaybackFlags.playingSeen = false
    val current = ShareMusicRepository()
    // info is asserted non-null here, so a null value that gets this far throws after the flags
    // were already cleared; a null shareRef is sent as an empty string.
    current.shareMusic(
      info!!.song,
      info.artist,
      info.cover,
      info.shareRef.orEmpty(),
      info.duration
    )
    AppUtils.setLogTag(null, IndexedSupplier(29))
  }

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        // Kinds 0, 2, 4, 5, 6, 8 and 10 expect a Number and truncate it to Int.
        val position = (value as Number).toInt()
        (target as ExploreWidgetViewModel).rowState.update { position }
      }
      1 -> syncMusicSession(value as ShareMusicInfo?)
      2 -> {
        val tab = (value as Number).toInt()
        // Example: stored values 2 and 10 give 3 < 10, so hasMore is true; 9 and 10 give 10 < 10,
        // so it is false.
        val hasMore = AppSettings.get(0, "key_widget_add_reward_ad_load_time_in_today") + 1 <
          AppSettings.get(10, "key_daily_widget_add_reward_ads_shown_count")
        val flow = (target as ExploreViewModel).state as MutableStateFlow<Any?>
        // The compare-and-set loop retries if another writer changed the state between the read
        // and the write, so Loading always replaces the latest value.
        while (true) {
          val prev = flow.value
          if (flow.compareAndSet(prev, Loading(tab, hasMore))) break
        }
      }
      3 -> {
        val isPlaying = value as Boolean
        if (isPlaying) {
          val videoPlayer = target as VelroZaPreviewActivity
          val videoPath = videoPlayer.audioPath
          val onComplete = PreviewSetupLambda(videoPlayer, 2)
          // The earlier shared player is released and cleared first, so at most one MediaPlayer is
          // held and the reference key names the new path.
          PlayerHost.mediaPlayer?.release()
          PlayerHost.mediaPlayer = null
          PlayerHost.referenceKey = videoPath
          // Failures from setDataSource, prepare or start are swallowed; the new player is then
          // released and mediaPlayer stays null.
          val player = MediaPlayer()
          runCatching {
            player.setDataSource(videoPath)
            player.prepare()
            player.start()
            player.setOnCompletionListener(PlaybackCompletionListener(onComplete, 0))
            PlayerHost.mediaPlayer = player
          }.onFailure { player.release() }
        } else {
          // Stopping keeps the player in PlayerHost; reset returns it to the idle state, so it
          // needs a new data source before it can play again.
          PlayerHost.mediaPlayer?.stop()
          PlayerHost.mediaPlayer?.reset()
        }
      }
      4 -> {
        val selectedId = (value as Number).toInt()
        (target as WidgetViewModel).setSelectedTheme(selectedId)
      }
      5 -> {
        val panelId = (value as Number).toInt()
        (target as widget.viewmodel.WidgetViewModel).indexFlow.update { panelId }
      }
      6 -> {
        val widgetId = (value as Number).toInt()
        (target as FriendsDistanceViewModel).selectedIndexState.update { widgetId }
      }
      7 -> {
        val show = value as Boolean
        // show and hide suspend until the sheet animation ends, so the next value is not collected
        // until then.
        if (show) (target as ModalBottomSheetState).show() else (target as ModalBottomSheetState).hide()
      }
      8 -> {
        val panelId = (value as Number).toInt()
        (target as app.widget3.ExploreWidgetViewModel).countFlow.update { panelId }
      }
      9 -> {
        // The emitted Date is not read; the clock is drawn from a fresh Calendar, so each emission
        // acts only as a tick.
        val now = value as Date?
        val fragment = target as DigitalClockFragment
        val views = (fragment.binding as ImageWithChildBinding).item
        // Missing arguments or an absent "dark" flag select the black digit set.
        val isDark = fragment.arguments?.getBoolean("dark") == true
        val resources = if (isDark) DigitalClockRes.greenSet else DigitalClockRes.blackSet
        val calendar = Calendar.getInstance()
        val hourPair = ClockDigitsBinder.splitTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))
        val minutePair = ClockDigitsBinder.splitTwoDigits(calendar.get(Calendar.MINUTE))
        // Calendar months start at 0, so one is added: March, stored as 2, becomes 3 before
        // splitting.
        val monthPair = ClockDigitsBinder.splitTwoDigits(calendar.get(Calendar.MONTH) + 1)
        val dayPair = ClockDigitsBinder.splitTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        views.icon5.setImageResource(resources.getResource(hourPair.first))
        views.icon6.setImageResource(resources.getResource(hourPair.second))
        views.icon1.setImageResource(resources.colon)
        views.icon7.setImageResource(resources.getResource(minutePair.first))
        views.icon8.setImageResource(resources.getResource(minutePair.second))
        views.icon9.setImageResource(resources.getResource(monthPair.first))
        views.icon10.setImageResource(resources.getResource(monthPair.second))
        views.icon2.setImageResource(resources.slash)
        views.icon3.setImageResource(resources.getResource(dayPair.first))
        views.icon4.setImageResource(resources.getResource(dayPair.second))
        views.icon11.setImageResource(
          when (dayOfWeek) {
            1 -> resources.sunday
            2 -> resources.monday
            3 -> resources.tuesday
            4 -> resources.wednesday
            5 -> resources.thursday
            6 -> resources.friday
            7 -> resources.saturday
            else -> 0
          }
        )
      }
      10 -> {
        val s = (value as Number).toInt()
        val fragment = target as WallpaperDetailFragment
        // The guide is dismissed on the first positive value while it is still shown, and the
        // choice is persisted under the guide key.
        if (fragment.viewModel.showGuide.value && s > 0) {
          fragment.viewModel.showGuide.value = false
          AppSettings.put("key_wallpaper_flow_guide_need_show", false)
        }
      }
      11 -> {
        val icons = value as List<ThemeInstallIconItem>
        val liveData = (target as ThemeInstallViewModel).step
        // For example, two selected items out of five give a step of 2; an empty list gives 0.
        liveData.value = icons.count { it.isSelected }
      }
    }
  }
}
