/*
 * Shows the track most recently stored under the notification music settings keys: its title, a
 * singer line, the lyric, the cover with a palette tint, and a play or paused icon driven by
 * FishWidgetController.pending. When there is no access or no track, it shows one of two
 * placeholder screens instead. Page data comes from the widget request built from widgetId, and
 * MusicDetailActionHandler kinds 8, 0, 9 and 10 are hooked into subscribe, each item, view ready
 * and argument handling. Three fields are shared by the display methods: showingPlaceholder
 * decides when the blur layer returns, lastMusicName whether the cover is reloaded, and
 * notificationActive whether music is bound at all.
 */
package app.music.detail

import android.content.BroadcastReceiver
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import app.client.ApiClient
import io.reactivex.Observable
import app.event.WidgetRefreshEvent
import app.data.store.PermissionDialogHelper.Companion.withAlpha
import app.locale.LanguageManager
import app.island.LyricFetcher
import app.log.errorWithLog
import app.navigation.CommonUtils
import app.util5.StatusBarUtils
import page.PageType
import app.prefs2.AppUtils.logDebug
import app.util.showBitmap
import app.widget.fishwork.FishWidgetController
import app.widget4.AppSettings
import app.widget4.GlideImageEngine.Companion.createGradientWithColors
import app.widget4.setClickAction
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import app.ui.binding.MusicPlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import pl.droidsonroids.gif.GifDrawable
import ui.base.BindingFragment
import app.data.ObservableStateHolder
import io.belvinor.android.box.data.ExploreItemData
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import cn.jiguang.bg.PaletteCallback
import io.belvinor.android.box.databinding.FragmentFilmMusicPlayDetailBinding

class FilmMusicPlayDetailFragment : BindingFragment<MusicPlayerBinding>() {

    /**
     * Unregistered in onDestroyView, where any failure is logged rather than thrown.
     */
    var musicReceiver: BroadcastReceiver? = null
    /**
     * Gate for bindNotificationMusic, which does nothing while this is false; updateVipState sets
     * it from the VIP flag.
     */
    var notificationActive: Boolean = false
    var selectedIndex: Int? = null
    /**
     * Read each time createDataSource runs, so it must be set before the request is built;
     * widgetType reads and writes this same field.
     */
    var widgetId: String = ""
    var pendingMusicId: String = ""
    /**
     * Empty until the first bind, and then holds the last bound track name; bindNotificationMusic
     * compares against it to decide whether to reload the cover.
     */
    var lastMusicName: String = ""
    /**
     * Refreshed from settings on each bind and shown in the refreshMusicInfo log line.
     */
    var musicImagePath: String = ""
    /**
     * Also passed to lyricView.startLyric as the track name.
     */
    var musicName: String = ""
    var singerName: String = ""
    var coverImagePath: String = ""
    var widgetTitle: String = ""
    // Set from the arguments by MusicDetailActionHandler kind 10 (bundle or widget_data), as the
    // IpodMusic twin: the widget type is the id in the request path, "id" is the position, and the
    // explore item is BindingFragment's.
    var widgetType: String
        get() = widgetId
        set(value) {
            widgetId = value
        }
    var widgetFamily: String = ""
    /**
     * Another name for the inherited position, with no storage of its own.
     */
    var instanceId: Int
        get() = position
        set(value) {
            position = value
        }
    /**
     * Another name for the inherited exploreItem.
     */
    var widgetData: ExploreItemData<*>?
        get() = exploreItem
        set(value) {
            exploreItem = value
        }

    /** Glide placeholder colour; null keeps the default detail background drawable. */
    var placeholderColor: Int? = null

    /** The page controller under the name the argument handler uses (controller = createController()). */
    var color: ObservableStateHolder?
        get() = controller
        set(value) {
            controller = value
        }

    /**
     * Builds a new controller on each call and does not store it in color.
     */
    fun resolveColor(): ObservableStateHolder = createController()

    override fun isTrackable(): Boolean = true
    override fun isPreloadEnabled(): Boolean = false
    override fun getUnspecifiedPageName(): PageType = PageType.FILM_MUSIC_DETAIL
    /**
     * Set by both placeholder screens and cleared by bindNotificationMusic, which makes blurView
     * visible again only when this was true.
     */
    var showingPlaceholder: Boolean = false

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> MusicPlayerBinding =
        MusicPlayDetailBindingInflater

    override fun createFallbackBuilder(): (Bundle) -> Unit = MusicDetailActionHandler(this, 10)

    override fun createDataSource(): Observable<ExploreDefaultEntryItemData> {
        // doOnSubscribe runs handler kind 8 once per subscription; doOnNext runs kind 0 for every
        // item emitted.
        return ApiClient.getRequestOf("/v1/widgets/$widgetId/get", ExploreDefaultEntryItemData::class).asFlow()
            .doOnSubscribe(MusicDetailActionHandler(this, 8))
            .doOnNext(MusicDetailActionHandler(this, 0))
    }

    override fun createViewReadyAction(): (MusicPlayerBinding) -> Unit = MusicDetailActionHandler(this, 9)

    /**
     * Placeholder for users without access: it stops both GIFs, hides the track views and the blur
     * layer, and paints the root, top and bottom layouts in one colour.
     */
    fun showNotPaid(binding: MusicPlayerBinding, isOnline: Boolean) {
        showingPlaceholder = true
        val artist = binding.marqueeArtistText
        val right = binding.rightFrameLayout
        val bottom = binding.bottomLayout
        artist.text = rootContext.getString(R.string.music_play_detail_not_paid_title)
        binding.marqueeTitleText.text = rootContext.getString(R.string.music_play_detail_not_paid_subtitle)
        binding.imageView.visibility = View.GONE
        binding.artistText.visibility = View.GONE
        binding.thirdImageView.visibility = View.GONE
        binding.clockText.visibility = View.GONE
        (binding.firstGifView.drawable as? GifDrawable)?.stop()
        (binding.secondGifView.drawable as? GifDrawable)?.stop()
        binding.dividerView.visibility = View.GONE
        // Hide blur layer when placeholder showing
        binding.blurView.visibility = View.GONE
        binding.leftFrameLayout.visibility = View.VISIBLE
        binding.group.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE

        // isOnline only toggles visibility; the click action is attached either way.
        right.visibility = if (isOnline) View.VISIBLE else View.GONE
        right.setClickAction(MusicDetailViewHandler(this, binding, 1))
        binding.fifthImageView.visibility = View.VISIBLE
        bottom.setBackgroundColor(rootContext.getColor(R.color.color_FFE39A))
        binding.rootLayout.setBackgroundColor(rootContext.getColor(R.color.color_FFE39A))
        binding.topLayout.setBackgroundColor(rootContext.getColor(R.color.color_FFE39A))
    }

    var isSmallLayout: Boolean = false

    /**
     * The stored track name picks the branch: a non-empty name binds the track, and an empty name
     * shows the no-music placeholder. The cast needs a String setting, so a null or other type
     * throws.
     */
    fun showMusicState(binding: MusicPlayerBinding) {
        if ((AppSettings.getSetting("", "key_notification_music_name") as String).isNotEmpty()) {
            bindNotificationMusic(binding)
            // Starts the lyric only when LyricFetcher holds text, resuming from its lastLyricTime.
            if (!LyricFetcher.lyric.isNullOrEmpty()) {
                this.binding.lyricView.startLyric(LyricFetcher.lastLyricTime, musicName, LyricFetcher.lyric ?: "")
            }
        } else {
            showingPlaceholder = true
            val artist = binding.marqueeArtistText
            val divider = binding.dividerView
            // No notification music yet: show the placeholder and keep the blur layer hidden
            artist.text = rootContext.getString(R.string.music_play_detail_no_music_title)
            binding.marqueeTitleText.text = rootContext.getString(R.string.music_play_detail_no_music_subtitle)
            binding.imageView.visibility = View.VISIBLE
            binding.artistText.visibility = View.VISIBLE
            binding.thirdImageView.visibility = View.GONE
            binding.lyricView.visibility = View.GONE
            binding.clockText.visibility = View.VISIBLE
            binding.group.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
            (binding.firstGifView.drawable as? GifDrawable)?.stop()
            (binding.secondGifView.drawable as? GifDrawable)?.stop()
            divider.visibility = View.VISIBLE
            binding.leftFrameLayout.visibility = View.GONE
            binding.rightFrameLayout.visibility = View.GONE
            binding.fifthImageView.visibility = View.GONE
            binding.blurView.visibility = View.GONE
            binding.rootLayout.setBackgroundColor(rootContext.getColor(R.color.white))
            binding.bottomLayout.setBackgroundColor(rootContext.getColor(R.color.color_B3B3B3))
            // Vertical fade from opaque B3B3B3 to the same colour passed through withAlpha(0f, …),
            // with square corners.
            divider.background = createGradientWithColors(
                topRadius = 0f, bottomRadius = 0f, colors = intArrayOf(
                    rootContext.getColor(R.color.color_B3B3B3),
                    withAlpha(0f, rootContext.getColor(R.color.color_B3B3B3))
                ),
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
    }


    fun bindNotificationMusic(binding: MusicPlayerBinding) {
        // While inactive, the views stay exactly as the last screen left them.
        if (!notificationActive) return
        // Reveal the blur layer again once music data replaces the placeholder
        if (showingPlaceholder) {
            binding.blurView.visibility = View.VISIBLE
        }
        showingPlaceholder = false
        musicName = AppSettings.getSetting("", "key_notification_music_name") as String
        val singer = AppSettings.getSetting("", "key_notification_music_singer") as String
        musicImagePath = AppSettings.getSetting("", "key_notification_music_image_path") as String

        // The small layout shows the lyric and hides the clock; the larger one does the opposite.
        val isSmall = isSmallLayout
        binding.lyricView.visibility = if (isSmall) View.VISIBLE else View.GONE
        binding.clockText.visibility = if (!isSmall) View.VISIBLE else View.GONE
        binding.group.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE
        arrayOf(
            binding.leftFrameLayout,
            binding.rightFrameLayout,
            binding.fifthImageView
        ).forEach {
            it.visibility = View.GONE
        }
        // Example: the first bind of "A" gives isLoad true and changed true; a second bind of "A"
        // gives both false, so no reload; then "B" gives isLoad false and changed true.
        val isLoad = lastMusicName.isEmpty()
        val hasMusicChanged = lastMusicName != musicName
        logDebug(null) { "Is Music Changed: $hasMusicChanged" }

        // lastMusicName is updated before the cover load starts, so a repeat bind of the same
        // track skips reloading even while an earlier load is still running.
        musicName.also {
            lastMusicName = musicName
        }.also(binding.marqueeArtistText::setText)
        // Prefix the singer with "Music from" unless the language is Chinese
        if(!LanguageManager.isChinese())
            "Music from \"$singer\"".also(binding.marqueeTitleText::setText)
        else
            singer.also(binding.marqueeTitleText::setText)
        binding.dividerView.visibility = View.VISIBLE
        binding.thirdImageView.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE
        binding.artistText.visibility = View.GONE
        // Updated at once here, and again on the main thread below only on first load or when the
        // track changed, after the track's cover is loaded.
        updatePlayButton(binding)
        binding.rootLayout.setBackgroundColor(rootContext.getColor(R.color.white))
        // loadCover blocks, so it runs on IO, and the icon update switches back to Main because it
        // touches views. The launch belongs to the fragment's lifecycleScope and is cancelled with
        // it.
        lifecycleScope.launch(Dispatchers.IO) {
            if (isLoad || hasMusicChanged) {
                loadCover(binding, isLoad, hasMusicChanged)
                withContext(Dispatchers.Main) {
                    updatePlayButton(binding)
                }
            }
        }
    }

    /**
     * Handler kind 7 is passed to showBitmap; any throwable from showing the bitmap is logged and
     * swallowed.
     */
    fun MusicPlayerBinding.loadCover(bitmap: Bitmap) {
        try{
            thirdImageView.showBitmap(bitmap, MusicDetailActionHandler(this@FilmMusicPlayDetailFragment, 7))
        }catch (throwable: Throwable){
            throwable.errorWithLog()
        }

    }

    fun updatePlayButton(binding: MusicPlayerBinding) {
        // When pending is true, the playing icon shows, the lyric timer restarts and the GIFs run;
        // otherwise the timer is cancelled and the GIFs stop.
        binding.sixthImageView.setImageResource(if (FishWidgetController.pending) R.drawable.ic_music_action_playing_for_detail else R.drawable.ic_music_action_paused_for_detail)
        if (FishWidgetController.pending) {
            binding.lyricView.restartTimer()
            // Only the first GIF's state is checked; if its drawable is not a GifDrawable, the
            // comparison is null, which is not true, so neither GIF starts.
            if((binding.firstGifView.drawable as? GifDrawable)?.isRunning?.not() == true){
                (binding.firstGifView.drawable as? GifDrawable)?.start()
                (binding.secondGifView.drawable as? GifDrawable)?.start()
            }
        } else {
            binding.lyricView.timer?.cancel()
            (binding.firstGifView.drawable as? GifDrawable)?.stop()
            (binding.secondGifView.drawable as? GifDrawable)?.stop()
        }
    }

    /**
     * The image path the cover loader prefers when the URL image update for the current track set
     * one (FilmMusicReceiver writes it); empty means "use the stored path".
     */
    var musicSinger: String = ""

    /** The log line written when the cover is (re)loaded. */
    fun refreshMusicInfo(): String = "FilmMusicPlayDetailFragment loadImage $musicImagePath"

    /**
     * Loads the cover of the current music and tints the page with its palette. Blocks on Glide,
     * so it runs off the main thread; the flags are MusicCoverLoader's.
     */
    suspend fun loadCover(binding: MusicPlayerBinding, coDelay: Boolean, checkDelayEnabled: Boolean) {
        // FragmentFilmMusicPlayDetailBinding.bind looks up its views inside the same root, and a
        // missing required view makes bind throw.
        MusicCoverLoader(coDelay, checkDelayEnabled, this, FragmentFilmMusicPlayDetailBinding.bind(binding.root)).loadAndPalette()
    }

    /** Shows the cover bitmap once the palette tint is applied (both bindings wrap the same views). */
    fun loadCover(binding: FragmentFilmMusicPlayDetailBinding, bitmap: Bitmap) {
        // The binding argument is not read; the bitmap goes to the fragment's own binding.
        this.binding.loadCover(bitmap)
    }

    /** Palette of the loaded cover: colours the page (PaletteCallback type 2). */
    fun applyPalette(palette: Palette?, binding: FragmentFilmMusicPlayDetailBinding, bitmap: Bitmap) {
        // Only the palette and bitmap are used here; the fragment's own binding is handed to the
        // callback.
        PaletteCallback(this, this.binding, 2, bitmap).onGenerated(palette)
    }

    /** The user became VIP: the page unlocks as types 0 and 8 do for a VIP. */
    fun updateVipState(isVip: Boolean) {
        // Set before showMusicState runs, so that bindNotificationMusic does not return early for
        // a VIP.
        notificationActive = isVip
        // For a non-VIP, the right frame is hidden because isOnline is passed as false.
        if (isVip) showMusicState(binding) else showNotPaid(binding, false)
    }

    /** Last step of the view setup: loads the cover of the stored music once. */
    fun onSetupViewDone() {
        // Captured first, so the coroutine works on the binding that was current at the time of
        // the call.
        val currentBinding = binding
        lifecycleScope.launch(Dispatchers.IO) {
            loadCover(currentBinding, true, false)
        }
    }

    @Subscribe
    fun onEvent(event: WidgetRefreshEvent) {
        // An EventBus WidgetRefreshEvent triggers refreshData with true.
        refreshData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unregisterReceiver throws if the receiver was never registered; that exception is logged
        // instead of crashing the teardown.
        runCatching {
            requireActivity().unregisterReceiver(musicReceiver)
        }.onFailure {
            it.errorWithLog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, not only once at creation.
        StatusBarUtils.applyFullScreen(requireActivity(), true)
    }

}
