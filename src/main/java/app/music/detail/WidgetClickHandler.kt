/*
 * Runs the handlers of the music player detail page hosted by IpodMusicPlayDetailFragment as one
 * callable, chosen by an integer action id. The handlers cover theming, VIP refresh, purchase,
 * playback controls, opening the edit page, Glide request setup, one-time player setup, paid or
 * trial state, and argument parsing. Each instance is fixed to one host and one id. Each branch
 * casts the incoming value to the type that branch expects, so a mismatched value throws
 * ClassCastException. The argument branch fills host.widgetId, title, requestCode and position,
 * which the purchase, edit and setup branches later read. Setup (id 9) creates further instances
 * with ids 0 to 7 as observers and click actions.
 */
package app.music.detail

import app.data.repository.WidgetRepository

import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.room.RoomSQLiteQuery
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.music.IpodMusicReceiver
import app.widget.dao.IpodMusicWidgetDaoImpl
import app.widget.dao.IpodMusicWidgetLoader
import app.widget.config.NormalWidgetEditFragment
import app.widget4.DeviceUtils
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction
import app.widget4.GlideImageEngine.Companion.vibrate
import app.widget.data.IpodMusicWidgetData
import app.widget.preview.ObserverFunctionAdapter
import app.birth.action.ExploreRepository
import app.data.store.PermissionDialogHelper
import app.util7.AppHelper
import app.client.ApiClient
import app.dispatch3.DispatchRunnable
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.ui.binding.MusicPlayerBinding2
import app.navigation.CommonUtils as ActivityLauncher
import outline.RoundedOutlineProvider
import app.user.UserLiveData
import app.user.UserManager

public class WidgetClickHandler(
    private val host: IpodMusicPlayDetailFragment,
    private val actionId: Int
) : (Any?) -> Any {
    /**
     * Every branch returns Unit. The result type is Any only to satisfy the (Any?) -> Any function
     * type.
     */
    override fun invoke(value: Any?): Any {
        if (actionId == 0) {
            // The value is the widget row emitted by the Room LiveData that id 9 observes. A null
            // row is passed straight to applyTheme.
            host.applyTheme(value as IpodMusicWidgetData?)
            return Unit
        }
        if (actionId == 1) {
            // Ids 1 and 7 behave the same: the page refreshes only for a non-null VIP user. A null
            // user or a non-VIP user changes nothing.
            val args = value as User?
            if (args?.isVip == true) {
                host.refreshData(true)
            }
            return Unit
        } else {
            if (actionId == 2) {
                // The family is fixed to "medium" here, not host.title. If no matching item is
                // found, the tap does nothing.
                val data =
                    ExploreRepository.getInstance().findItem(host.widgetId, "medium", "")
                if (data != null) {
                    WidgetHelper.openPurchaseVip(host.requireContext(), data)
                }
                return Unit
            } else {
                if (actionId == 3) {
                    // Ids 3, 4 and 5 each send one playback command and then vibrate. Setup binds
                    // them to controlIcon6, controlIcon4 and controlIcon7.
                    DeviceUtils.togglePlayback(host.rootContext)
                    vibrate(host.rootContext)
                    return Unit
                } else {
                    if (actionId == 4) {
                        DeviceUtils.nextTrack(host.rootContext)
                        vibrate(host.rootContext)
                        return Unit
                    } else {
                        if (actionId == 5) {
                            DeviceUtils.previousTrack(host.rootContext)
                            vibrate(host.rootContext)
                            return Unit
                        } else {
                            if (actionId == 6) {
                                vibrate(host.rootContext)
                                val context = host.rootContext
                                // These are the same keys the argument branch reads (widget_type,
                                // widget_family, widget_id, id). The edit page therefore receives
                                // the identifiers this page was opened with. For example, position
                                // 3 is sent as "id" → 3.
                                val extras = bundleOf(
                                    "widget_type" to host.widgetId,
                                    "widget_family" to host.title,
                                    "widget_id" to host.requestCode,
                                    "id" to host.position
                                )
                                val intent = Intent(context, FragHubActivity::class.java)
                                val hubExtras = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                                // The hub bundle names the fragment class to host. putAll then
                                // merges the widget extras into it, so a single bundle carries
                                // both.
                                hubExtras.putAll(extras)
                                ActivityLauncher.startActivityWithExtras(intent, hubExtras, intent, context, intent)
                                return Unit
                            } else {
                                if (actionId == 7) {
                                    val args = value as User?
                                    if (args?.isVip == true) {
                                        host.refreshData(true)
                                    }
                                    return Unit
                                } else {
                                    if (actionId == 8) {
                                        (value as RequestBuilder<Drawable>).run {
                                            // 禁用缓存
                                            skipMemoryCache(true)
                                            diskCacheStrategy(DiskCacheStrategy.NONE)
                                            // 动态占位图
                                            host.pendingValue?.let {
                                                placeholder(ColorDrawable(it))
                                            } ?: let {
                                                placeholder(R.drawable.ill_ipod_no_music)
                                            }
                                            // 渐变过渡动画
                                            transition(
                                                DrawableTransitionOptions.withCrossFade(
                                                    DrawableCrossFadeFactory.Builder(800)
                                                        .setCrossFadeEnabled(true).build()
                                                )
                                            )
                                        }
                                        return Unit
                                    } else {
                                        if (actionId == 9) {
                                            // One-time setup for a freshly inflated player
                                            // binding. Afterwards it wires data sources,
                                            // broadcasts, observers, styling and click actions.
                                            val args = value as MusicPlayerBinding2
                                            val lyricFrame = args.lyricFrame
                                            val widgetDao =
                                                WidgetRepository.getInstance()
                                                    .db
                                                    .ipodMusicWidgetDao() as IpodMusicWidgetDaoImpl
                                            // The query has one placeholder. Index 1 binds it to
                                            // host.position, which is -1 when the arguments lacked
                                            // "id".
                                            val query = RoomSQLiteQuery.acquire(
                                                "SELECT * FROM IpodMusicWidgetData where id = ?",
                                                1
                                            )
                                            query.bindLong(1, host.position.toLong())
                                            // Room's invalidation tracker re-runs the loader
                                            // whenever the IpodMusicWidgetData table changes. A
                                            // later write to that table therefore re-emits the row
                                            // and re-themes the page through handler 0.
                                            val widgetData = widgetDao.database.invalidationTracker
                                                .createLiveData(
                                                    arrayOf("IpodMusicWidgetData"),
                                                    false,
                                                    IpodMusicWidgetLoader(widgetDao, query)
                                                )
                                            // Observing with host as lifecycle owner delivers
                                            // values only while the host is started and removes
                                            // the observer when it is destroyed.
                                            widgetData.observe(
                                                host,
                                                ObserverFunctionAdapter(
                                                    WidgetClickHandler(host, 0),
                                                    4
                                                )
                                            )
                                            val controlsLayout = args.controlsLayout
                                            // View.post queues the runnable on the view's UI
                                            // thread message queue instead of running it during
                                            // this setup call.
                                            controlsLayout.post(
                                                DispatchRunnable(7, host, args)
                                            )
                                            // The receiver is kept in host.musicReceiver, and the
                                            // registration below reads it back from there.
                                            host.musicReceiver = IpodMusicReceiver(
                                                host,
                                                args
                                            )
                                            val context =
                                                host.requireContext()
                                            val receiver =
                                                host.musicReceiver
                                            // The receiver gets exactly these five notification
                                            // actions: the general action, playing-state change,
                                            // lyric update, image URL update and current position.
                                            val filter = IntentFilter()
                                            filter.addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION")
                                            filter.addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_PLAYING_STATE_CHANGED")
                                            filter.addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_LRC_UPDATE")
                                            filter.addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE")
                                            filter.addAction("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_CURRENT_POSITION")
                                            ContextCompat.registerReceiver(
                                                context,
                                                receiver,
                                                filter,
                                                2
                                            )

                                            // UserLiveData is a lazily created shared instance. If
                                            // none exists yet, one is created and stored, so later
                                            // callers observe the same object.
                                            var userLiveData = UserLiveData.instance
                                            if (userLiveData == null) {
                                                userLiveData = UserLiveData()
                                                UserLiveData.instance = userLiveData
                                            }
                                            // Handler 1 refreshes the page when the observed user
                                            // is a VIP.
                                            userLiveData.observe(
                                                host,
                                                ObserverFunctionAdapter(WidgetClickHandler(host, 1), 4)
                                            )
                                            host.showNotificationMusic(args)
                                            // 10 dp is converted to pixels. clipToOutline must be
                                            // true, otherwise the rounded outline is used only for
                                            // shadows and children are drawn past the corners.
                                            val radius = BaseHelper.dipIntToFloat(
                                                host.rootContext,
                                                10
                                            )
                                            controlsLayout.clipToOutline = true
                                            controlsLayout.outlineProvider =
                                                RoundedOutlineProvider(radius)

                                            lyricFrame.background = createRoundedDrawable(
                                                R.color.box_brown,
                                                0, 12f, 0.0f
                                            )

                                            // Tapping the lyric frame runs handler 2, which opens
                                            // the VIP purchase for the current widget item.
                                            lyricFrame.setClickAction(
                                                WidgetClickHandler(host, 2),
                                            )

                                            args.progressFrame.background = createRoundedDrawable(
                                                R.color.transparent,
                                                R.color.box_brown,
                                                12f, 1f
                                            )

                                            args.controlIcon6.setClickAction(
                                                WidgetClickHandler(host, 3),
                                            )
                                            args.controlIcon4.setClickAction(
                                                WidgetClickHandler(host, 4),
                                            )
                                            args.controlIcon7.setClickAction(
                                                WidgetClickHandler(host, 5),
                                            )
                                            // controlIcon2 opens the widget edit page through
                                            // handler 6.
                                            args.controlIcon2.setClickAction(
                                                WidgetClickHandler(host, 6),
                                            )

                                            // The setup prompts for notification listener access
                                            // each time it runs while that access is not granted.
                                            if (!WidgetHelper.isNotificationListenerEnabled(host.rootContext)) {
                                                PermissionDialogHelper.showNotificationServiceDialog(
                                                    host.rootContext
                                                )
                                            }
                                            // The same shared UserLiveData is fetched again.
                                            // Handlers 1 and 7 therefore both receive every user
                                            // change.
                                            var currentUserData = UserLiveData.instance
                                            if (currentUserData == null) {
                                                currentUserData = UserLiveData()
                                                UserLiveData.instance = currentUserData
                                            }
                                            currentUserData.observe(
                                                host,
                                                ObserverFunctionAdapter(WidgetClickHandler(host, 7), 4)
                                            )
                                            // The rest status and progress timer start last, after
                                            // the receiver and observers are in place.
                                            host.showRestStatus()
                                            host.startProgressTimer()

                                            return Unit
                                        } else {
                                            if (actionId == 10) {
                                                // Decides between full content (trialAllowed true)
                                                // and the not-paid state, in this order: a logged-in
                                                // VIP, then paid item, then a "Detail_Page" VIP
                                                // feature lock, then the local trial flag. Example:
                                                // a logged-out user, no payment info, vipFeatures
                                                // ["Detail_Page"] and trial flag true gives
                                                // trialAllowed false and showNotPaidState(binding,
                                                // false), because the lock check comes before the
                                                // trial flag.
                                                val args =
                                                    value as ExploreDefaultEntryItemData
                                                val binding = host.binding
                                                // The local trial flag is read up front but only
                                                // consulted after the login, payment and VIP-feature
                                                // checks have all failed to decide.
                                                val isLocalTrialing = AppSettings.get(
                                                    false,
                                                    "key_ipod_music_detail_page_is_local_trialing"
                                                ) as Boolean
                                                val userManager = UserManager.getInstance()
                                                // 登录 && vip 模式
                                                if (AppSettings.get(
                                                        false,
                                                        "key_user_wechat_is_login"
                                                    ) as Boolean && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()) {
                                                    val user =
                                                        userManager.user
                                                    // A logged-in user who is not a VIP falls through to
                                                    // the item's payment checks instead of being locked
                                                    // out here.
                                                    if (user != null && user.isVip && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
                                                        host.trialAllowed = true
                                                        host.showNotificationMusic(
                                                            binding
                                                        )
                                                        return Unit
                                                    }
                                                }

                                                val config = args.config
                                                if (config != null) {
                                                    val paymentInfo: ExploreItemConfigPaymentInfo? =
                                                        config.paymentInfo
                                                    if (paymentInfo != null) {
                                                        val isPaid = paymentInfo.isPaid
                                                        // isPaid is a nullable Boolean, so comparing with
                                                        // true treats both null and false as unpaid.
                                                        if (isPaid == true) {
                                                            host.trialAllowed = true
                                                            host.showNotificationMusic(
                                                                binding
                                                            )
                                                            return Unit
                                                        }
                                                    }
                                                }

                                                val featureConfig = args.config
                                                if (featureConfig != null) {
                                                    val vipFeatures =
                                                        featureConfig.vipFeatures
                                                    // A null vipFeatures list counts as not locked.
                                                    if (vipFeatures != null && vipFeatures.contains(
                                                            "Detail_Page"
                                                        )
                                                    ) {
                                                        host.trialAllowed = false
                                                        host.showNotPaidState(
                                                            binding,
                                                            false
                                                        )
                                                        return Unit
                                                    }
                                                }

                                                if (isLocalTrialing) {
                                                    host.trialAllowed = true
                                                    host.showNotificationMusic(
                                                        binding
                                                    )
                                                    return Unit
                                                } else {
                                                    host.trialAllowed = false
                                                    host.showNotPaidState(
                                                        binding,
                                                        true
                                                    )
                                                }
                                                return Unit
                                            } else {
                                                if (actionId == 11) {
                                                    // Performs the same login and VIP check as id 10 but
                                                    // without item data. Anyone who is not a logged-in
                                                    // VIP with a non-empty token gets
                                                    // showNotPaidState(binding, false).
                                                    val userManager = UserManager.getInstance()
                                                    val isLogin = AppSettings.get(
                                                        false,
                                                        "key_user_wechat_is_login"
                                                    ) as Boolean
                                                    // 登录 && vip 模式
                                                    if (isLogin && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()) {
                                                        val user = userManager.user
                                                        if (user != null && user.isVip && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
                                                            host.trialAllowed = true
                                                            host.showNotificationMusic(
                                                                host.binding
                                                            )
                                                            return Unit
                                                        }
                                                    }

                                                    host.trialAllowed = false
                                                    host.showNotPaidState(
                                                        host.binding,
                                                        false
                                                    )
                                                    return Unit
                                                } else {
                                                    // Any id above 11 lands here and treats the value as
                                                    // the page's arguments Bundle.
                                                    val bundle = value as Bundle
                                                    bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                                                    host.widget = bundle.getParcelable<ExploreItemData<*>>(
                                                        "widget_data"
                                                    )
                                                    // The activity delegate is created only while the
                                                    // host is added to an activity; otherwise it is left
                                                    // unchanged.
                                                    if (!host.isAdded) {
                                                    } else {
                                                        host.activityDelegate = host.createActivityDelegate()
                                                    }

                                                    // Both identifiers default to -1 when absent. Setup
                                                    // queries the theme row with position, and the edit
                                                    // page receives both values again.
                                                    host.requestCode = bundle.getInt("widget_id", -1)
                                                    host.position = bundle.getInt("id", -1)
                                                    val data = host.widget
                                                    // Without widget_data, the type and family come from
                                                    // the bundle (defaults "ipod-music" and "medium")
                                                    // and the item is looked up by them; it may still be
                                                    // null. Example: only widget_type "ipod-music" gives
                                                    // title "medium" and findItem("ipod-music",
                                                    // "medium", "").
                                                    if (data == null) {
                                                        host.widgetId =
                                                            bundle.getString("widget_type", "ipod-music")
                                                        host.title = bundle.getString("widget_family", "medium")
                                                        host.widget = ExploreRepository.getInstance().findItem(
                                                            host.widgetId,
                                                            host.title,
                                                            ""
                                                        )
                                                    } else {
                                                        // When widget_data is present, its widgetType and
                                                        // widgetFamily win, with the same defaults if either
                                                        // is null.
                                                        var widgetValue =
                                                            data.widgetType ?: "ipod-music"
                                                        host.widgetId = widgetValue
                                                        widgetValue = host.widget?.widgetFamily ?: "medium"
                                                        host.title = widgetValue
                                                    }

                                                    // The theme row is looked up by position, so a
                                                    // missing "id" argument queries id -1.
                                                    host.themeInfo = (WidgetRepository.getInstance().db.ipodMusicWidgetDao()
                                                            as IpodMusicWidgetDaoImpl).findIpodMusicWidgetById(host.position)
                                                    return Unit
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
