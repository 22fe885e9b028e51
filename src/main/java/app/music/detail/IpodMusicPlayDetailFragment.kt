package app.music.detail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.ads.LazyMessageSupplier
import app.bluetooth.SwitchLambda
import app.carcontrol.DispatchCallback
import app.client.ApiClient
import app.navigation.CommonUtils
import app.widget4.AppSettings
import app.widget4.AppUtils as ClickUtils
import app.coroutines.CoroutineLauncher
import androidx.lifecycle.lifecycleScope
import app.coroutines.DispatcherHolder
import org.greenrobot.eventbus.Subscribe
import app.listitem.ExploreItemEvent as PayEvent
import app.island.CountdownDispatcher
import app.island.LyricFetcher
import app.locale.LanguageManager
import app.widget.data.IpodMusicWidgetData
import page.PageType
import app.widget.fishwork.FishWidgetController
import app.prefs2.AppUtils
import app.util5.StatusBarUtils
import app.ui.binding.MusicPlayerBinding2
import io.reactivex.Observable
import app.util.Helpers
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.ui.music.IpodMusicReceiver
import ui.base.BindingFragment
import app.data.ObservableStateHolder
import io.belvinor.android.box.data.ExploreItemData

/**
 * Music detail page. It is a lifecycle-bound view over playback data stored in AppSettings and
 * LyricFetcher, with a progress timer it owns and must cancel.
 */
class IpodMusicPlayDetailFragment : BindingFragment<MusicPlayerBinding2>() {

    var widgetId = ""
    // Set from the arguments by WidgetClickHandler: title is the widget family, widget the explore
    // item (BindingFragment's), activityDelegate the page controller (controller = createController()).
    var title = ""
    var widget: ExploreItemData<*>?
        get() = exploreItem
        set(value) {
            exploreItem = value
        }
    var activityDelegate: ObservableStateHolder?
        get() = controller
        set(value) {
            controller = value
        }

    fun createActivityDelegate(): ObservableStateHolder = createController()
    var themeInfo: IpodMusicWidgetData? = null

    var fallbackImage = ""
    var fallbackSubtitle = ""
    var defaultSubtitle = ""
    var fallbackTitle = ""
    var trialAllowed = false

    var musicName = ""
    @JvmField
    var musicImagePath = ""
    var previousMusicName = ""
    @JvmField
    var musicDuration = 0L
    @JvmField
    var currentPosition = 0L
    var progressTimer: CountdownDispatcher? = null
    var pendingValue: Int? = null

    var musicReceiver: IpodMusicReceiver? = null

    override fun createViewReadyAction(): Function1<MusicPlayerBinding2, Unit> {
        return { WidgetClickHandler(this, 9)(it) }
    }

    override fun createFallbackBuilder(): Function1<android.os.Bundle, Unit> {
        return { WidgetClickHandler(this, 12)(it) }
    }

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, MusicPlayerBinding2> {
        return IpodPlayDetailInflater
    }

    override fun isPreloadEnabled(): Boolean {
        return false
    }

    override fun isTrackable(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.FILM_MUSIC_DETAIL
    }

    /**
     * Always performs a full refresh, regardless of [value], and re-applies the theme.
     */
    override fun refreshData(value: Boolean) {
        super.refreshData(true)

        // 更新主题
        applyTheme(themeInfo)
    }

    override fun createDataSource(): Observable<*> {
        val widgetId = this.widgetId
        val gson = ApiClient.gson
        // With widgetId "42" the path is /v1/widgets/42/get. An empty widgetId is not rejected
        // here.
        val request = CommonUtils.createFromClass(ExploreDefaultEntryItemData::class.java, Helpers.concatThreeStrings("/v1/widgets/", widgetId, "/get"))
        return request.doOnNext(DispatchCallback(
                WidgetClickHandler(this, 10), 23)).map(DispatchCallback(WidgetClickHandler(this, 11), 24))
    }

    fun applyTheme(theme: IpodMusicWidgetData?) {
        val current = binding
        // A null theme, a null pattern, or any pattern other than exactly "LIGHT" (case-sensitive)
        // selects the dark drawables.
        val isLight = "LIGHT" == theme?.pattern

        // 根据主题切换背景
        current.rootLayout.setBackgroundResource(
                if (isLight) R.drawable.ill_ipod_music_detail_bg_light else R.drawable.ill_ipod_music_detail_bg_dark
        )

        current.controlIcon1.setImageResource(
                if (isLight) R.drawable.ill_ipod_music_detail_control_light_bg else R.drawable.ill_ipod_music_detail_control_dark_bg
        )
    }

    /**
     * Shows the notification music if one is stored, otherwise the "No Music" state.
     */
    fun showNotificationMusic(binding: MusicPlayerBinding2) {

        applyTheme(themeInfo)
        // A non-empty stored music name is what selects the playing state. The cast throws if that
        // setting holds a non-String.
        if ((AppSettings.getSetting("", "key_notification_music_name") as String).length > 0) {
            // showPlayingState does nothing when trialAllowed is false. The lyric start below
            // still runs in that case.
            showPlayingState(binding)

            // Start displaying lyrics if a lyric is currently available.
            val currentLyric = LyricFetcher.currentLyric
            if (!(currentLyric == null || currentLyric.length == 0)) {
                this.binding.lyricView.startLyric(
                        LyricFetcher.lastLyricTime,
                        musicName,
                        LyricFetcher.currentLyric ?: ""
                )
                // No-op if the position is unchanged. Otherwise the progress timer restarts from
                // the lyric's last time.
                setCurrentPosition(LyricFetcher.lastLyricTime)
            }
        } else {
            binding.controlsLayout.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.VISIBLE
            binding.lyricView.visibility = View.INVISIBLE

            binding.lyricFrame.visibility = View.GONE
            binding.progressFrame.visibility = View.GONE
            // Display the default "No Music" state when no notification music is playing.
            binding.artistText.text = rootContext.getString(R.string.music_play_detail_no_music_title)
            binding.titleText.text = rootContext.getString(R.string.music_play_detail_no_music_subtitle)

            val drawable: Drawable? = AppCompatResources.getDrawable(
                    rootContext,
                    R.drawable.ill_ipod_no_music
            )
            val bitmap = if (drawable != null) drawable.toBitmap() else null
            if (bitmap != null) {
                setBackgroundBitmap(binding, bitmap)
            } else {
                // Fallback when the drawable cannot be loaded; the resource is then set directly
                // on the image view.
                binding.controlIcon3.setImageResource(R.drawable.ill_ipod_no_music)
            }

            binding.controlsGroup.visibility = View.GONE
        }

    }

    /**
     * Displays the UI in a "Not Paid" state, prompting the user for a payment or trial.
     */
    fun showNotPaidState(binding: MusicPlayerBinding2, isTrial: Boolean) {

        // Set title and subtitle text from string resources for the "Not Paid" state.
        binding.artistText.text = rootContext.getString(R.string.music_play_detail_not_paid_title)
        binding.titleText.text = rootContext.getString(R.string.music_play_detail_not_paid_subtitle)

        // Hide UI elements not relevant to the "Not Paid" state.
        binding.controlsLayout.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
        binding.lyricFrame.visibility = View.VISIBLE


        binding.controlsGroup.visibility = View.VISIBLE

        // Show the "Try for Free" button.
        val trialView: View = binding.progressFrame
        trialView.visibility = if (isTrial) View.VISIBLE else View.GONE

        // The click action is attached even when the trial view is GONE.
        ClickUtils.setClickAction(
                trialView,
                SwitchLambda(22, this, binding)
        )
        binding.rootLayout.setBackgroundColor(rootContext.getColor(R.color.color_FFE39A))
    }

    fun showPlayingState(binding: MusicPlayerBinding2) {
        // Returns before touching any view, so the previous layout state stays visible.
        if (!trialAllowed) return
        val currentView: View = binding.controlsLayout
        val lyricView: View = binding.lyricView


        // Set the layout to the "Playing" state, showing controls and lyrics.
        currentView.visibility = View.VISIBLE
        binding.infoLayout.visibility = View.VISIBLE
        lyricView.visibility = View.VISIBLE

        binding.controlsGroup.visibility = View.GONE
        binding.lyricFrame.visibility = View.GONE


        binding.progressFrame.visibility = View.GONE
        binding.controlIcon5.visibility = View.GONE


        // Update the UI with music details from shared preferences.
        musicName = AppSettings.getSetting("", "key_notification_music_name") as String
        // Read as Number and widened, so a stored Int or Long both work.
        musicDuration = (AppSettings.getSetting(0L, "key_notification_music_duration") as Number).toLong()
        val musicSingerName = AppSettings.getSetting("", "key_notification_music_singer") as String
        musicImagePath = AppSettings.getSetting("", "key_notification_music_image_path") as String

        lyricView.visibility = View.VISIBLE

            // Track whether the music name has changed.
            val isEmpty = previousMusicName.length == 0

            // Compared before the overwrite below, otherwise it would always be false.
            val changed = previousMusicName != musicName
            AppUtils.setLogTag(null, LazyMessageSupplier(this, changed, 5))

            previousMusicName = musicName
            val title = previousMusicName

            binding.artistText.text = title

            // Outside Chinese, singer Foo is shown as: Music from "Foo".
            binding.titleText.text = if (!LanguageManager.isChinese()) Helpers.concatThreeStrings("Music from \"", musicSingerName, "\"") else musicSingerName
            // Make the album image visible
            binding.controlIcon3.visibility = View.VISIBLE

            // Update progress timers
            this.updateProgressTimer(binding)

            CoroutineLauncher.launch(
                    lifecycleScope,
                    DispatcherHolder.worker,
                    0,
                    ModalSheetHolder(isEmpty, changed, this, binding, null),
                    2
            )


    }

    /**
     * Loads the cover of the stored music and tints the page with its palette (the flags are
     * NotificationArtworkLoader's). Blocks on Glide, so it runs off the main thread.
     */
    suspend fun loadCover(binding: MusicPlayerBinding2, skipDelay: Boolean, delayBeforeLoad: Boolean) {
        NotificationArtworkLoader(skipDelay, delayBeforeLoad, this, binding).load()
    }

    /**
     * Restarts or stops the lyric and progress timers depending on the playback state.
     */
    fun updateProgressTimer(binding: MusicPlayerBinding2) {
        rootContext
        // While playing, both the lyric timer and the progress timer are restarted. Otherwise both
        // are cancelled.
        if (FishWidgetController.pending) {
            binding.lyricView.restartTimer()
            val timer = progressTimer
            if (timer == null) {
                startProgressTimer()
                return
            }

            // An existing timer is cancelled and then started again, so progress restarts rather
            // than running twice.
            timer.cancel()
            val restarted = progressTimer
            if (restarted != null) {
                restarted.start()
                return
            }
            return
        }

        val lyricTimer = binding.lyricView.timer
        if (lyricTimer != null) {
            lyricTimer.cancel()
        }

        val timer = progressTimer
        if (timer != null) {
            timer.cancel()
        }
    }

    /**
     * Starts a countdown timer to update the lyric view progress periodically.
     */
    @Synchronized
    fun startProgressTimer() {
        // No-op while a timer exists. Callers that need a fresh timer must cancel it and set
        // progressTimer to null first, as setCurrentPosition does.
        val timer = progressTimer
        if (timer != null) {
            return
        }

        if (timer != null) {
            timer.cancel()
        }

        progressTimer = null

        val newTimer = CountdownDispatcher(this, 6)
        progressTimer = newTimer

        newTimer.start()
    }

    fun setBackgroundBitmap(binding: MusicPlayerBinding2, bitmap: Bitmap) {
        runCatching {
            AppUtils.loadImage(binding.controlIcon3, bitmap, WidgetClickHandler(this, 8))
        }
    }

    /**
     * Shares the instance monitor with startProgressTimer. The nested call below re-enters the
     * same lock, so it does not block.
     */
    @Synchronized
    fun setCurrentPosition(position: Long) {
        // An unchanged position keeps the running timer instead of restarting it.
        if (position == currentPosition) {
            return
        }
        val timer = progressTimer
        if (timer != null) {
            timer.cancel()
        }
        // Must be cleared before startProgressTimer, which returns early while progressTimer is
        // set.
        progressTimer = null
        AppUtils.setLogTag(null, MusicStatusLambda(0, position, this))
        // Stored before the new timer is created and started.
        this.currentPosition = position
        startProgressTimer()
    }

    /**
     * Cancels the progress timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and dropping the timer stops it from ticking against a destroyed fragment.
        val timer = progressTimer
        if (timer != null) {
            timer.cancel()
        }

        progressTimer = null
    }

    /**
     * Cleans up resources when the fragment's view is destroyed, unregistering the music receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        runCatching {
            // Any failure is ignored, including unregisterReceiver's IllegalArgumentException when
            // the receiver was never registered.
            requireActivity().unregisterReceiver(musicReceiver)
        }
    }

    /**
     * Refreshes the page when the event arrives.
     */
    @Subscribe
    fun onEvent(event: PayEvent) {
        this.refreshData(true)
    }

    /**
     * Applies the full-screen status bar when the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so full-screen mode returns after other screens change it.
        StatusBarUtils.applyFullScreen(requireActivity(), true)
    }
}
