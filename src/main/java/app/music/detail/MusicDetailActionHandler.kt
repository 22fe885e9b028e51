/*
 * Handles the music detail screen's callbacks, with one behaviour per `type` code fixed at
 * construction. The meaning of `value` depends on `type`: 0 takes an entry item, 6 and unlisted
 * codes take a `User?`, 7 takes a Glide builder, 9 takes the view binding, 10 takes the arguments
 * bundle, and the rest ignore it. Type 10 stores widget fields on the fragment, and types 1 and 5
 * later read them. Type 9 registers the broadcast receiver, subscribes handlers of other codes to
 * the shared user LiveData and wires clicks to codes 1 to 5. Types 0 and 8 set
 * `notificationActive` and choose between `showMusicState` and `showNotPaid`.
 */
package app.music.detail

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.music.FilmMusicReceiver
import app.user.UserManager
import app.user.UserLiveData
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import app.data.store.PermissionDialogHelper
import app.widget.preview.ObserverFunctionAdapter
import app.ui.binding.MusicPlayerBinding
import app.navigation.CommonUtils
import app.birth.action.ExploreRepository
import app.client.ApiClient
import app.fragment2.BaseFragment
import app.bundle.bundleOf
import app.bundle.screenMetrics
import app.view.ViewSizeUtils

/**
 * 音乐详情页的回调，按 type 区分具体行为
 */
class MusicDetailActionHandler(
    val fragment: FilmMusicPlayDetailFragment,
    val type: Int,
) : (Any?) -> Unit {

    /**
     * Every cast below uses `as`, so a `value` of the wrong class for the current `type` throws
     * `ClassCastException`; a null `value` fails too, except for the `User?` casts.
     */
    override operator fun invoke(value: Any?) {
        when (type) {

            0 -> {
                val item = value as ExploreDefaultEntryItemData
                val binding = fragment.binding

                // 是否正在本地试用
                val channel = AppSettings.getSetting(
                    false,
                    "key_music_detail_page_is_local_trialing"
                ) as Boolean
                // The user is read once here, so later branches in this call see the same snapshot
                // even if the manager's user changes meanwhile.
                val user = UserManager.instance.user

                val isLogin = AppSettings.getSetting(
                    false, "key_user_wechat_is_login"
                ) as Boolean
                // Full access needs all of these: the login flag, a current user, a non-empty
                // token and `isVip == true`. If any one fails, the payment checks below decide
                // instead.
                val isVip = isLogin
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && user?.isVip == true
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && AppHelper.getCurrentUser() != null
                if (isVip) {
                    fragment.notificationActive = true
                    fragment.showMusicState(binding)
                } else {
                    val config = item.config
                    val paymentInfo = config?.paymentInfo
                    // The item counts as unpaid when its config is missing, its payment info is
                    // missing, or `isPaid` is false. For example, a non-vip user whose item has
                    // `paymentInfo.isPaid == true` reaches the else branch and gets the music
                    // state.
                    if (config == null || paymentInfo == null || !paymentInfo.isPaid) {
                        // A config whose `vipFeatures` lists "Detail_Page" overrides the local
                        // trial and returns early with `showNotPaid(..., false)`. A plain unpaid
                        // item without trial passes `true` instead.
                        if (item.config?.vipFeatures?.contains("Detail_Page") == true) {
                            fragment.notificationActive = false
                            fragment.showNotPaid(binding, false)
                            return
                        }
                        // `channel` is the stored local-trial flag, which `MusicDetailViewHandler`
                        // type 1 sets to true.
                        if (channel) {
                            // 非Vip用户使用了本地试用
                            fragment.notificationActive = true
                            fragment.showMusicState(binding)
                        } else {
                            fragment.notificationActive = false
                            fragment.showNotPaid(binding, true)
                        }
                    } else {
                        fragment.notificationActive = true
                        fragment.showMusicState(binding)
                    }
                }
            }

            1 -> {
                // Looks up `widgetType`, as set by type 10, with the family fixed to "medium". If
                // no item is found, the click does nothing.
                ExploreRepository.getInstance().findItem(
                    fragment.widgetType,
                    "medium",
                    ""
                )?.let {
                    WidgetHelper.startWidgetSettings(fragment.requireContext(), it, "")
                }
            }

            2 -> DeviceUtils.previousTrack(fragment.requireContext())

            3 -> DeviceUtils.nextTrack(fragment.requireContext())

            4 -> DeviceUtils.openPlaylist(fragment.requireContext())

            5 -> {
                val context = fragment.requireContext()
                // These values come from type 10. `requestCode` and `instanceId` are -1 when the
                // arguments lacked them.
                val param = bundleOf(
                    "widget_type" to fragment.widgetType,
                    "widget_family" to fragment.widgetFamily,
                    "widget_id" to fragment.requestCode,
                    "id" to fragment.instanceId,
                )
                Intent(context, FragHubActivity::class.java).run {
                    // The hub activity gets `BaseFragment` as its target fragment, plus the widget
                    // parameters merged in afterwards; none of their keys clash with
                    // "fragment_hub".
                    val extras = bundleOf("fragment_hub" to BaseFragment::class.java)
                        .apply {
                            putAll(param)
                        }
                    CommonUtils.startActivityWithExtras(
                        this,
                        extras,
                        this,
                        context,
                        this
                    )
                }
            }

            // 监听用户是否成为vip
            6 -> {
                // A null user or a non-vip user changes nothing. This branch only ever moves the
                // fragment to the vip state, never back out of it.
                val isVip = (value as User?)?.isVip == true
                if (isVip) {
                    fragment.updateVipState(true)
                }
            }

            // Glide 加载参数设置
            7 -> {
                // Memory and disk caching are turned off so each load fetches the image again
                // rather than showing a cached copy.
                val builder = value as RequestBuilder<android.graphics.drawable.Drawable>
                //是否跳过内存缓存
                builder.skipMemoryCache(true)
                //是否禁用磁盘缓存
                builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                // `placeholderColor` is read twice. The `!!` relies on it not becoming null
                // between the check and the use.
                if (fragment.placeholderColor != null) {
                    builder.placeholder(ColorDrawable(fragment.placeholderColor!!))
                } else {
                    builder.placeholder(R.drawable.ill_music_detail_default_bg)
                }
                // The placeholder fades into the loaded image over 800 ms.
                builder.transition(
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build()
                    )
                )
            }

            // Uses the same checks as type 0's vip test, but with no payment or trial fallback.
            // Anyone who fails them gets `showNotPaid(binding, false)`.
            8 -> {
                val user = UserManager.instance.user
                val login =
                    AppSettings.getSetting(false, "key_user_wechat_is_login") == true
                val isLogin = login
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && user?.isVip == true
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && AppHelper.getCurrentUser() != null
                if (isLogin) {
                    fragment.notificationActive = true
                    val binding = fragment.binding
                    fragment.showMusicState(binding)
                } else {
                    fragment.notificationActive = false
                    val binding = fragment.binding
                    fragment.showNotPaid(binding, false)
                }
            }

            // 初始化视图
            9 -> {
                val binding = value as MusicPlayerBinding
                val bell = binding.leftFrameLayout
                val rl = binding.rootLayout
                val blurView = binding.blurView

                // The receiver is kept on the fragment and registered for four actions.
                // `RECEIVER_NOT_EXPORTED` stops other apps' broadcasts from reaching it.
                fragment.musicReceiver = FilmMusicReceiver(binding, fragment)
                ContextCompat.registerReceiver(
                    fragment.requireContext(),
                    fragment.musicReceiver,
                    IntentFilter().apply {
                        addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION")
                        addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_PLAYING_STATE_CHANGED")
                        addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_LRC_UPDATE")
                        addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE")
                    },
                    ContextCompat.RECEIVER_NOT_EXPORTED,
                )

                // The shared `UserLiveData` instance is created lazily, here and again at 301, so
                // both observers attach to the same object. Because the fragment is the lifecycle
                // owner, delivery stops when its lifecycle is destroyed.
                var userObserver = UserLiveData.instance
                if (userObserver == null) {
                    userObserver = UserLiveData()
                    UserLiveData.instance = userObserver
                }
                // Handler code 11 has no branch of its own and falls to `else`, which acts the
                // same as type 6.
                userObserver.observe(
                    fragment, ObserverFunctionAdapter(
                        MusicDetailActionHandler(
                            fragment, 11
                        ),
                        3
                    )
                )

                // The music state is shown at once, before any vip or payment check runs.
                fragment.showMusicState(binding)

                // The two-argument constructor gives `MusicDetailViewHandler` type 2, so this
                // button toggles between lyrics and clock.
                AppUtils.setClickAction(
                    binding.secondImageView,
                    MusicDetailViewHandler(binding, fragment)
                )

                val tf1 = Typeface.createFromAsset(
                    fragment.requireContext().assets,
                    "fonts/DINNextSlabPro-Black.otf"
                )
                binding.clockText.typeface = tf1

                val tf2 = Typeface.createFromAsset(
                    fragment.requireContext().assets,
                    "fonts/HelveticaNowDisplay-Black.otf"
                )
                binding.marqueeArtistText.typeface = tf2
                binding.marqueeTitleText.typeface = tf2
                binding.artistText.typeface = tf2
                binding.titleText.typeface = tf2

                // The divider's height is 18% of the screen height, truncated: a 2400 px screen
                // gives 432 px.
                ViewSizeUtils.updateSizePartial(
                    binding.dividerView,
                    h = fragment.requireContext()
                        .screenMetrics().heightPixels.times(0.18F).toInt()
                )

                blurView.setupWith(rl)
                    .apply {
                        setBlurRadius(20F)
                        setOverlayColor(ContextCompat.getColor(fragment.requireContext(), R.color.black_30))
                    }

                DeviceUtils.setRoundedCorners(blurView, 27.5F)

                bell.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.box_brown,
                        strokeColor = 0,
                        cornerRadius = 12F
                    )

                // The bell opens the widget settings (code 1). The sixth, fourth, seventh and
                // eighth image views map to codes 2, 3, 4 and 5: previous track, next track,
                // playlist and opening the hub activity.
                AppUtils.setClickAction(
                    bell,
                    MusicDetailActionHandler(fragment, 1)
                )

                binding.rightFrameLayout.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.transparent,
                        R.color.box_brown,
                        borderWidth = 1F,
                        cornerRadius = 12F
                    )

                AppUtils.setClickAction(
                    binding.sixthImageView,
                    MusicDetailActionHandler(fragment, 2)
                )
                AppUtils.setClickAction(
                    binding.fourthImageView,
                    MusicDetailActionHandler(fragment, 3)
                )

                AppUtils.setClickAction(
                    binding.seventhImageView,
                    MusicDetailActionHandler(fragment, 4)
                )

                AppUtils.setClickAction(
                    binding.eighthImageView,
                    MusicDetailActionHandler(fragment, 5)
                )

                // Tapping the root layout runs view handler type 0, which toggles the blur panel.
                AppUtils.setClickAction(
                    rl,
                    MusicDetailViewHandler(fragment, binding, 0)
                )
                // Asks for notification access only when the notification listener is not already
                // enabled.
                if (!WidgetHelper.isNotificationListenerEnabled(fragment.requireContext())) {
                    PermissionDialogHelper.showNotificationServiceDialog(fragment.requireContext())
                }

                var vipObserver = UserLiveData.instance
                if (vipObserver == null) {
                    vipObserver = UserLiveData()
                    UserLiveData.instance = vipObserver
                }
                vipObserver.observe(
                    fragment, ObserverFunctionAdapter(
                        MusicDetailActionHandler(
                            fragment, 6
                        ),
                        3
                    )
                )
                // These two calls run last, after every view is styled and wired.
                fragment.showRestStatus()
                fragment.onSetupViewDone()
            }

            // 解析数据
            10 -> {
                val param = value as Bundle
                // The returned flag is not stored anywhere.
                param.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                @Suppress("DEPRECATION")
                val widgetData: ExploreItemData<*>? = param.getParcelable("widget_data")
                fragment.widgetData = widgetData
                // The colour is resolved only while the fragment is attached; otherwise `color`
                // keeps its previous value.
                if (fragment.isAdded) {
                    fragment.color = fragment.resolveColor()
                }

                // Missing ids become -1, and type 5 forwards them unchanged.
                fragment.requestCode = param.getInt("widget_id", -1)
                fragment.instanceId = param.getInt("id", -1)
                val data = fragment.widgetData
                // Without parcelled data, type and family come from the bundle, defaulting to
                // "film-music" and "medium". The item is then looked up and may stay null. With
                // data, its own fields are used, with the same defaults.
                if (data == null) {
                    fragment.widgetType = param.getString("widget_type", "film-music")
                    fragment.widgetFamily = param.getString("widget_family", "medium")
                    fragment.widgetData = ExploreRepository.getInstance().findItem(
                        fragment.widgetType,
                        fragment.widgetFamily,
                        ""
                    )
                } else {
                    fragment.widgetType = data.widgetType ?: "film-music"
                    fragment.widgetFamily = fragment.widgetData?.widgetFamily ?: "medium"
                }
            }

            else -> {
                // Codes beyond 10, such as 11 from the user observer, treat `value` as `User?`
                // exactly as type 6 does.
                val isVip = (value as User?)?.isVip == true
                if (isVip) {
                    fragment.updateVipState(true)
                }
            }
        }
    }
}
