/*
 * Gathers the app's dialog, permission and small utility helpers as static companion functions;
 * subclasses supply only isSupported and handlePermission. The dialogs follow one path: build the
 * content view, fill a DialogHolder with the shared defaults, wrap it in a BottomSheetPanel, and
 * wire listeners that capture the panel only after it exists. Layout-backed dialogs first check
 * their required children in a fixed order and throw an NPE naming the first missing id. The
 * request* helpers pick PermissionSettingType lists by SDK level and pass them to
 * requestPermissionTypes, which maps them to Android permission names, checks overlay and
 * Bluetooth state, and then runs the granted callback, shows an explanation dialog, or asks
 * PermissionKit for what is missing. Several flows depend on flags and counters kept in
 * AppSettings and PreferenceKeys, and the three logging switches are mutable statics shared by
 * every caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.store

import coil.ImageLoader
import actions.LyricStateAction
import actions.PhotoPermissionGrantedAction
import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Build
import android.content.Intent
import android.provider.Settings
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.standby.DialogActionRunner as AutostartConfirmAction
import app.ui.binding.ConstraintModeTextBinding as HuaweiAdDialogBinding
import app.ui.binding.DialogContentBinding as ViewBindingHolder
import kotlin.coroutines.Continuation
import clickactions.ViewClickAction
import app.debug2.DispatchingLambda as CloseAction
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.Streams
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import app.push.core.JsonParser
import com.blankj.utilcode.util.TimeUtils
import app.push.core.ToastUtils
import config.AdSwitch
import app.ui.components.GuideType
import app.vip.ui2.CallbackAdapter as ResultConsumerAdapter
import app.ui.callback.CategoryResponseMapper
import app.ui.callback.SelectableItemDelegate
import app.ui.callback.MultiActionCallback
import app.ui.callback.WatermarkSignClickCallback
import app.sync.RateLimitedSync
import app.decoration.GridSpacingDecoration
import app.setup.MembershipPurchaseAction
import app.setup.SequentialAction
import app.setup.PermissionDialogContent
import app.setup.UnitActionInvoker
import app.setup.RecurringEventHandler
import app.setup.MultiPermissionRequest
import app.setup.SettingsOpener
import app.setup.PermissionRequestTask
import app.setup.PermissionRequestAction
import app.setup.FragmentShower
import app.setup.ImageSaveCallback
import app.setup.ResultForwarder
import eventactions.EditEventCancelAction
import app.permission.dialog.RunCallbackLambda
import app.widget.data.CountDownEventDbData as EventData
import app.widget4.WidgetAction
import app.widget4.GlideImageEngine
import app.widget4.AppSettings
import app.widget4.PermissionUtils
import app.widget4.DeviceUtils
import androidx.lifecycle.LifecycleOwner
import app.widget4.AppUtils
import app.lifeservice.ui.StateAction
import flow.HuaweiAdProcessAction
import app.gallefen.ActionDispatcher as FunctionAdapter
import grid.GridSpacingRule
import holder.InstanceHolder
import io.belvinor.android.box.data.VelroZaCategoriesSuccessResponse
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import io.belvinor.android.box.data.BluetoothCategoriesSuccessResponse
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.Painting
import io.belvinor.android.box.data.PaintingResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.data.WallpaperCategoriesSuccessResponse
import io.belvinor.android.box.data.base.Picture
import io.belvinor.android.box.ui.dialog.AccessibilityTutorialDialogView
import io.belvinor.android.box.ui.dialog.AddWidgetGuideDialogView
import io.belvinor.android.box.ui.dialog.AgreementDialogView
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import io.belvinor.android.box.ui.dialog.BindPhoneDialogView
import io.belvinor.android.box.ui.dialog.EditEventDialogView
import io.belvinor.android.box.ui.dialog.PermissionDialogView
import io.belvinor.android.box.ui.dialog.ShortcutPermissionDialogView
import io.belvinor.android.box.ui.dialog.WidgetAddSubmitAdDialogViewForHuawei
import io.belvinor.android.box.ui.photo.BluetoothHeadsetBgPermissionTipsDialogView
import io.belvinor.android.box.ui.photo.domain.VelroZaPermissionTipsDialogView
import io.belvinor.android.box.ui.photo.domain.VelroZaShareOrImportDialogView
import io.belvinor.android.box.ui.photo.domain.ContributeTypeSelectDialogView
import io.belvinor.android.box.ui.photo.domain.WatermarkEditSignDialogView
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.ui.vip.view.BuyVipTipDialogView
import io.belvinor.android.box.ui.vip.widget.TrialVipDialogView
import io.belvinor.android.box.view.GuideMedalView
import io.belvinor.android.widget.R.id as R_id
import io.sentry.android.core.SentryLogcatAdapter
import app.carcontrol.UiCallbackDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import locationspan.LocationContentSpan
import app.client.ApiClient
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.rx2.awaitLast
import kotlinx.coroutines.rx2.awaitSingle
import io.reactivex.Observer
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshNestedScrollConnection
import com.google.accompanist.swiperefresh.SwipeRefreshState
import org.json.JSONObject
import app.analytics.WidgetUtils as PageTracker
import app.calendar.lunar.AgreementClickHandler as AgreementClickAction
import app.calendar.lunar.HuaweiSubmitAdAction as HuaweiAdClickAction
import app.calendar.lunar.PermissionSettingType
import permissionkit.PermissionKit
import app.view.RxViewUtils
import io.belvinor.android.permission.IfPer
import app.zentenix.ui2.HomeTabAction as PhonePermissionAction
import app.island.CallbackAdapter
import app.photo.setting.BluetoothTipsClickHandler
import app.lanvino.PreferenceKeys
import app.widget.painting.PaintingWidgetRefresh
import adapter.ViewVisibility
import app.bootstrap.SentryLogger
import com.blankj.utilcode.util.RomUtils
import app.birth.action.ExploreRepository
import app.birth.action.ActionHandler
import shared.SongResponseMapper
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.ui.vip.VipDialogCallback
import app.task.TaskRunner
import app.enums.AnalyticsEvents as EventTracker
import app.enums.ClickActionHandler as PermissionResultAction
import androidx.core.os.bundleOf
import dimens.dipIntToPx
import app.user.UserManager
import page.PageType
import tracking.WidgetSizeType
import app.vip.ui.VipTipClickListener
import app.util7.AppHelper
import java.io.Closeable
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.io.UnsupportedEncodingException

abstract class PermissionDialogHelper {
    abstract fun isSupported(context: Context): Boolean
    abstract fun handlePermission(activity: ComponentActivity, result: Any?, callback: Continuation<Unit>)

    companion object {
        // These flags are mutable process-wide statics shared by every caller. logDebug needs
        // debugLogEnabled and loggingEnabled, while logSentryError and logError need
        // sentryLogEnabled and loggingEnabled. Clearing loggingEnabled alone therefore silences
        // all three loggers at once.
        @JvmStatic var debugLogEnabled = true
        @JvmStatic var loggingEnabled = true
        @JvmStatic var sentryLogEnabled = true
        @JvmStatic var mediaPlayer: MediaPlayer? = null

        // Suspends until the Single emits its success value and returns it. An error signalled by
        // the Single is thrown from this call. Cancelling the waiting coroutine disposes the
        // subscription, as kotlinx-coroutines-rx2 await does.
        @JvmStatic suspend fun awaitResult(source: Single<*>): Any? = source.await()

        // The shipped build always uses the default modifier, alignment, padding and indicator here.
        @Composable
        @JvmStatic
        fun swipeRefresh(
            state: SwipeRefreshState,
            onRefresh: () -> Unit,
            modifier: Modifier,
            swipeEnabled: Boolean,
            refreshTriggerDistance: Dp,
            indicatorAlignment: Alignment,
            indicatorPadding: PaddingValues,
            indicator: @Composable (SwipeRefreshState, Dp) -> Unit,
            clipIndicatorToPadding: Boolean,
            content: @Composable () -> Unit
        ) {
            val coroutineScope = rememberCoroutineScope()
            // The connection below is remembered per state and scope and so is not rebuilt when
            // onRefresh changes. rememberUpdatedState lets it always call the newest lambda;
            // capturing onRefresh directly would keep calling the one from the first composition.
            val updatedOnRefresh = rememberUpdatedState(onRefresh)
            val isSwipeInProgress = state.isSwipeInProgress
            // resetEffect is remembered per state, so the LaunchedEffect key stays stable across
            // recompositions. The effect restarts each time isSwipeInProgress flips, and when it
            // runs with no swipe in progress it animates the indicator offset back to 0.
            val resetEffect: suspend CoroutineScope.() -> Unit = remember(state) { { if (!state.isSwipeInProgress) state.animateOffsetTo(0f) } }
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(isSwipeInProgress, resetEffect as suspend CoroutineScope.() -> Unit)
            // Converts the trigger distance to pixels with the current density and assigns it to
            // refreshTrigger below. Example: 80.dp at density 2.75 gives 220 px.
            val refreshTriggerPx = with(LocalDensity.current) { refreshTriggerDistance.toPx() }
            val nestedScrollConnection = remember(state, coroutineScope) {
                SwipeRefreshNestedScrollConnection(state, coroutineScope) { updatedOnRefresh.value() }
            }.apply {
                // enabled and refreshTrigger are reassigned on every recomposition. A density
                // change therefore reaches the remembered connection without rebuilding it.
                enabled = true
                refreshTrigger = refreshTriggerPx
            }
            // content is composed first and the indicator layer after it, so the indicator draws
            // on top. The layer fills the same bounds and is clipped to them, so the indicator
            // cannot draw outside the content area.
            Box(Modifier.nestedScroll(nestedScrollConnection)) {
                content()
                Box(Modifier.padding(PaddingValues(0.dp)).matchParentSize().clipToBounds()) {
                    Box(Modifier.align(Alignment.TopCenter)) {
                        @Suppress("UNCHECKED_CAST")
                        val defaultIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { s, trigger -> SwipeRefreshIndicator(s, trigger) }
                        // The indicator receives refreshTriggerDistance in Dp, not the pixel value
                        // computed above.
                        defaultIndicator(state, refreshTriggerDistance)
                    }
                }
            }
        }

        @JvmStatic fun canUseLyric(): Boolean {
            val data: ExploreItemData<*>? = ExploreRepository.getInstance().findItem("dynamic-island", "small", "")
            val config: ExploreItemConfig? = data?.config
            // needVip can only become true through a non-null config. A missing explore item or
            // config leaves it false, so the lyric feature then counts as allowed.
            val needVip = config != null && config.needShowVipPage(listOf("DYNAMIC_ISLAND_MUSIC_LYRIC"))
            // The state sent to TaskRunner and the toast below both follow needVip alone. The
            // account check comes after them and can only turn the result to true; it never
            // changes what was already published or shown.
            TaskRunner.run(null, LyricStateAction(!needVip, 7))
            if (needVip) {
                ToastUtils.show("\u8bf7\u5f00\u901aVip\uff0c\u518d\u4f7f\u7528\u6b4c\u8bcd\u529f\u80fd")
            }
            val userRepository = UserManager.instance
            // The account path returns true only when four conditions hold: the stored login flag
            // is set, a current user exists, the API token is non-empty, and the cached user is
            // VIP. Any miss falls through to !needVip. Example: needVip true, logged in but not
            // VIP gives false.
            if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean && AppHelper.getCurrentUser() != null
                && (ApiClient.getCredentials().token as CharSequence).length > 0) {
                val user: User? = userRepository.user
                if (user != null && user.isVip && (ApiClient.getCredentials().token as CharSequence).length > 0
                    && AppHelper.getCurrentUser() != null) {
                    return true
                }
            }
            return !needVip
        }

        @JvmStatic fun showAccessibilityTutorialDialog(context: Context) {
            val view = AccessibilityTutorialDialogView(context)
            // Every dialog in this class starts from these DialogHolder defaults: empty title,
            // subtitle and item list, UiCallbackDispatcher(24) as listener, scaleX 16. They differ
            // in enabled, the content view and their listeners. showDialogWithData is the one that
            // later overrides title and listener.
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            // This is the only dialog that sets cancelCallback, and it sets it to a no-op. The
            // dismiss listener below is a no-op as well.
            config.cancelCallback = {}
            val dialog = BottomSheetPanel(context, config)
            dialog.setDismissListener({})
            // Listeners that capture the panel can only be built after BottomSheetPanel exists,
            // which is why the dialogs here wire them after the constructor call. This one gives
            // SettingsOpener the context, the panel and selector 1.
            view.confirmClickListener = SettingsOpener(context, dialog, 1)
            dialog.show()
        }

        // Picks a notification layout by name, first from the Flyme version reported by
        // MzSystemUtils and otherwise from the display density. The chosen name is then resolved
        // to a resource id at runtime.
        @JvmStatic fun getPushNotificationLayoutId(context: Context): Int {
            app.platform.PlatformBridge.getInstance(context)
            val flymeVersion = MzSystemUtils.getFlymeVersion()
            val layoutName: String
            // Versions 1 to 6 share one layout, and 7 and 8 each get their own. Zero, negative
            // values and anything above 8 fall through to the density branch.
            if (flymeVersion in 1..6) {
                layoutName = "push_pure_pic_notification_f6"
            } else if (flymeVersion == 7) {
                layoutName = "push_pure_pic_notification_f7"
            } else if (flymeVersion == 8) {
                layoutName = "push_pure_pic_notification_f8"
            } else {
                var density = context.resources.displayMetrics.density.toString()
                // The density is compared as text cut to three characters. For example, 2.75
                // becomes "2.7" and takes the _275 layout, 3.375 becomes "3.3" and takes _337, 3.0
                // stays "3.0" and takes the plain f9 layout, and 1.5 also falls to _275.
                if (density.length > 3) density = density.substring(0, 3)
                if (density == "2.0" || density == "3.0" || density == "4.0" || density == "6.0") layoutName = "push_pure_pic_notification_f9"
                else if (density == "3.3" || density == "2.2") layoutName = "push_pure_pic_notification_f9_337"
                else layoutName = "push_pure_pic_notification_f9_275"
            }
            // Resolves the name as a layout resource through PlatformBridge rather than R, because
            // the name is only known at runtime.
            return app.platform.PlatformBridge.getResourceId(context, layoutName, "layout")
        }

        // Renders the complete printStackTrace output, including causes and suppressed exceptions,
        // into one string. flush pushes anything the PrintWriter holds into the StringWriter
        // before it is read.
        @JvmStatic fun stackTraceToString(t: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            t.printStackTrace(printWriter)
            printWriter.flush()
            val stackTraceString = stringWriter.toString()
            return stackTraceString
        }

        // Reads the painting JSON cached in AppSettings, using an empty string when the key is
        // absent, and parses it. A null parse, an empty entry id or any exception all yield the
        // same placeholder with empty fields, so callers never receive null.
        @JvmStatic fun getWidgetPainting(): PaintingResponse {
            try {
                val string = AppSettings.get("", "key_widget_painting_data") as String
                val result = JsonParser.getInstance().fromJson(PaintingResponse::class.java, string)
                val response = result as PaintingResponse?
                val response1 = if (response == null || response.entry.id.isEmpty()) null else result as PaintingResponse
                return response1 ?: PaintingResponse("", Painting("", "", "", "", "", Picture(), ""))
            } catch (ex: Exception) {
                return PaintingResponse("", Painting("", "", "", "", "", Picture(), ""))
            }
        }

        // Encodes the UTF-8 bytes with Base64 flags 10, which is NO_WRAP (2) plus URL_SAFE (8).
        // The output is one line, uses - and _ instead of + and /, and keeps = padding. Example:
        // "a" gives "YQ==". Returns null only if the charset lookup throws
        // UnsupportedEncodingException.
        @JvmStatic fun encodeBase64(s: String): String? {
            return try {
                Base64.encodeToString(s.toByteArray(charset("utf-8")), 10)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }

        // Suspends until source reports through the adapter wrapped around continuation, with mode
        // passed to that adapter.
        // mode is the await mode of kotlinx-coroutines-rx2 (unboxed: 1 first, 2 first or null, 3 last,
        // 4 single).
        @JvmStatic suspend fun awaitResponse(source: Observable<*>, mode: Int): Any? = when (mode) {
            1 -> source.awaitFirst()
            2 -> source.awaitFirstOrNull()
            3 -> source.awaitLast()
            else -> source.awaitSingle()
        }

        // Returns true on the main looper. On any other thread the observer first gets an empty
        // Disposable, because the Rx contract requires onSubscribe before onError. It is then
        // failed with an IllegalStateException naming the current thread, and the method returns
        // false.
        @JvmStatic fun checkMainThread(observer: Observer<*>): Boolean {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                observer.onSubscribe(io.reactivex.disposables.Disposables.empty())
                val msg = "Expected to be called on the main thread but was " + Thread.currentThread().name
                observer.onError(IllegalStateException(msg))
                return false
            }
            return true
        }

        // Both buttons use WidgetAction selector 9 over the same panel: confirm carries block1 and
        // cancel carries block2. enabled stays false, as in the other flows whose dismissal is
        // left to the buttons' actions.
        @JvmStatic fun showAccessibilityPermissionDialog(context: Context, block1: () -> Any?, block2: () -> Any?) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_7)
            view.cancelString = context.getString(R.string.dialog_cancel_next_time)
            // The cast to () -> Unit is applied to the WidgetAction instance, so WidgetAction must
            // implement that function type or the assignment throws ClassCastException.
            view.confirmClickListener = WidgetAction(9, dialog, block1) as () -> Unit
            view.title = view.context.getString(R.string.dialog_accessiblity_title)
            view.cancelClickListener = WidgetAction(9, dialog, block2) as () -> Unit
            view.contentSpanBuilder = PermissionDialogContent(context, view, 8)
            view.updateViews()
            dialog.show()
        }

        // Attaches cause to root as a suppressed exception. The call is skipped when both are the
        // same object, because Throwable.addSuppressed rejects self-suppression with
        // IllegalArgumentException.
        @JvmStatic fun addSuppressedException(root: Throwable, cause: Throwable) {
            if (root !== cause) {
                val sdkVersion: Int? = android.os.Build.VERSION.SDK_INT
                // Below API 19 the method is looked up by reflection, and nothing is recorded if
                // it is not found. From 19 on it is called directly.
                if (sdkVersion != null && sdkVersion < 19) {
                    val method = Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.contentEquals(arrayOf(Throwable::class.java)) }
                    if (method != null) {
                        method.invoke(root, cause)
                    }
                } else {
                    root.addSuppressed(cause)
                }
            }
        }

        // Unlike the accessibility variant, this dialog sets no cancel string and enabled is true.
        @JvmStatic fun showLocationServiceDialog(context: Context, block: () -> Unit) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.enabled = true
            config.view = view
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_location_service
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_7)
            // SequentialAction receives block first and the panel second; UnitActionInvoker on
            // cancel gets only the panel, so block is not part of the cancel path here.
            view.confirmClickListener = SequentialAction(block, dialog, 9)
            view.title = view.context.getString(R.string.dialog_permission_location_service_title)
            view.cancelClickListener = UnitActionInvoker(dialog, 14)
            view.contentSpanBuilder = PermissionDialogContent(context, view, 4)
            view.updateViews()
            dialog.show()
        }

        // block1 and block2 reach both buttons, while system only reaches the cancel action. The
        // confirm action is DialogActionRunner, imported as AutostartConfirmAction.
        @JvmStatic fun showAutostartPermissionDialog(context: Context, system: Boolean, block1: StateAction, block2: StateAction) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_autostart_tips
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_1)
            view.confirmClickListener = AutostartConfirmAction(context, dialog, block1, block2) as () -> Unit
            view.title = view.context.getString(R.string.dialog_permission_background_title3)
            // The cancel side gets the panel, system, the context and both blocks, plus selector
            // 4.
            view.cancelClickListener = PermissionRequestAction(dialog, system, context, block1, block2, 4)
            view.contentSpanBuilder = PermissionDialogContent(context, view, 3)
            view.updateViews()
            dialog.show()
        }

        // Resolves an ImageLoader the way a composition local getter would: the provided value
        // wins, and if none was provided it falls back to the app-wide Coil loader for the current
        // LocalContext. traceEventStart and traceEventEnd are both guarded by isTraceInProgress,
        // so they stay paired.
        @OptIn(InternalComposeApi::class)
        @JvmStatic fun getImageLoader(local: ProvidableCompositionLocal<ImageLoader?>, composer: Composer): ImageLoader {
            if (isTraceInProgress()) {
                traceEventStart(-617597678, 6, -1, "coil.compose.ImageLoaderProvidableCompositionLocal.<get-current> (LocalImageLoader.kt:49)")
            }
            // composer.consume reads the local in the current composition, which is why a Composer
            // must be passed in rather than read from elsewhere.
            var imageLoader = composer.consume(local)
            if (imageLoader == null) {
                imageLoader = coil.Coil.imageLoader(composer.consume(LocalContext))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return imageLoader
        }

        // This dialog sets no top image or cancel string. Both buttons use UnitActionInvoker with
        // the panel and context, selectors 26 and 27.
        @JvmStatic fun showBackgroundPermissionDialog(context: Context) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_5)
            view.confirmClickListener = UnitActionInvoker(dialog, context, 26)
            view.cancelClickListener = UnitActionInvoker(dialog, context, 27)
            view.title = view.context.getString(R.string.dialog_permission_background_title2_single)
            view.contentSpanBuilder = PermissionDialogContent(context, view, 10)
            view.updateViews()
            dialog.show()
        }

        @JvmStatic fun requestFloatingWindowPermission(context: Context, block: () -> Unit) {
            // Below API 33 the single READ_PERMISSION type covers storage access; from 33 on the
            // photo/video and audio types replace it. The floating-window type is requested in
            // both cases. block becomes the granted callback, and FragmentShower with selector 2
            // and the same list is passed as the other callback.
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.FLOATING_WINDOW, PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.FLOATING_WINDOW, PermissionSettingType.PHOTO_VIDEO, PermissionSettingType.MUSIC_AUDIO)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 2, list))
        }

        @JvmStatic fun showHuaweiWidgetAdDialog(context: Context, contentAddType: String, from: String?, extra: Bundle?, onClose: () -> Unit, block: () -> Unit) {
            var sizeType: WidgetSizeType? = null
            val huawei = WidgetAddSubmitAdDialogViewForHuawei(context, null, 0)
            val root = LayoutInflater.from(context).inflate(R.layout.view_dialog_widget_ad_for_huawei, huawei, false)
            huawei.addView(root)
            // The layout is inflated without attaching and then added to the dialog view. Its ten
            // required children are checked in a fixed order, and id always holds the one being
            // checked. If any is missing the ladder falls through and the NPE below names that id.
            var id = R.id.btnNext
            val btnNext = ViewBindings.findChildViewById<FrameLayout>(root, R.id.btnNext)
            if (btnNext != null) {
                id = R.id.btnSkip
                val btnSkip = ViewBindings.findChildViewById<TextView>(root, R.id.btnSkip)
                if (btnSkip != null) {
                    id = R.id.ivClose
                    val ivClose = ViewBindings.findChildViewById<ImageView>(root, R.id.ivClose)
                    if (ivClose != null) {
                        id = R.id.ivImage
                        // ivImage, layDes, layMedal, medal2 and medal3 are only checked for
                        // presence; they are not kept or wired here.
                        if (ViewBindings.findChildViewById<ImageView>(root, R.id.ivImage) != null) {
                            id = R.id.layDes
                            if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.layDes) != null) {
                                id = R.id.layMedal
                                if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.layMedal) != null) {
                                    id = R.id.medal2
                                    if (ViewBindings.findChildViewById<GuideMedalView>(root, R.id.medal2) != null) {
                                        id = R.id.medal3
                                        if (ViewBindings.findChildViewById<GuideMedalView>(root, R.id.medal3) != null) {
                                            id = R.id.tvNext
                                            val tvNext = ViewBindings.findChildViewById<TextView>(root, R.id.tvNext)
                                            if (tvNext != null) {
                                                id = R.id.tvTitle
                                                val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                                                if (tvTitle != null) {
                                                    val layout = root as ConstraintLayout
                                                    val binding = HuaweiAdDialogBinding(layout, btnNext, btnSkip, ivClose, tvNext, tvTitle)
                                                    layout.setBackground(GlideImageEngine.createRoundedColorDrawable(20f, 0f, R.color.white))
                                                    btnNext.setBackground(GlideImageEngine.createGradientWithColors(Float.MAX_VALUE, Float.MAX_VALUE, intArrayOf(AppUtils.getViewColor(huawei, R.color.rating_color_2), AppUtils.getViewColor(huawei, R.color.rating_color_1)), GradientDrawable.Orientation.LEFT_RIGHT))
                                                    AppUtils.setClickAction(ivClose, CloseAction(huawei, 17))
                                                    // Next and skip share HuaweiAdClickAction and all
                                                    // its inputs; only the final selector differs, 0 for
                                                    // next and 1 for skip.
                                                    AppUtils.setClickAction(btnNext, HuaweiAdClickAction(huawei, context, binding, extra, from, contentAddType, 0))
                                                    AppUtils.setClickAction(btnSkip, HuaweiAdClickAction(huawei, context, binding, extra, from, contentAddType, 1))
                                                    // Analytics run only when a tracking activity can be
                                                    // found for the context. The event text is the title
                                                    // view's current text.
                                                    val pageTracker = PageTracker.getTrackingActivity(context)
                                                    if (pageTracker != null) {
                                                        val text = tvTitle.text.toString()
                                                        val serializable: Serializable? = extra?.getSerializable("widget_size_type")
                                                        // A null extra, a missing key or a value of another
                                                        // type all leave sizeType null, which then becomes
                                                        // SIZE_TYPE_UNSPECIFIED. A missing track style
                                                        // becomes an empty string.
                                                        if (serializable is WidgetSizeType) sizeType = serializable
                                                        val widgetSizeType = sizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED
                                                        val trackStyle = extra?.getString("widget_track_style") ?: ""
                                                        EventTracker.trackDialogClick(44, text, "", null, "vip_purchase_dialog", contentAddType, from, trackStyle, null, widgetSizeType, pageTracker)
                                                    }
                                                    val config = DialogHolder()
                                                    config.title = ""
                                                    config.items = ArrayList<Any?>()
                                                    config.subtitle = ""
                                                    config.listener = UiCallbackDispatcher(24)
                                                    config.scaleX = 16f
                                                    config.enabled = true
                                                    config.view = huawei
                                                    val dialog = BottomSheetPanel(context, config)
                                                    // The view's go-VIP, cancel and process hooks are
                                                    // set once the panel exists. Cancel and process
                                                    // capture the panel, and process also carries the
                                                    // caller's onClose and block.
                                                    huawei.setOnGoVip(WidgetAction(7, huawei, extra) as () -> Unit)
                                                    huawei.setOnCancel(UnitActionInvoker(dialog, 21))
                                                    val onProcess = HuaweiAdProcessAction(context, contentAddType, from, extra, onClose, block, dialog, 4)
                                                    huawei.setOnProcess(onProcess)
                                                    dialog.show()
                                                    return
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
            // Reached only when a required child is missing. getResourceName turns the last
            // checked id into its full resource name for the message.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Strips every font-size setting from a subtitle cue. The builder's own size is reset to
        // the ExoPlayer Cue unset values (-Float.MAX_VALUE and Int.MIN_VALUE), then absolute and
        // relative size spans are removed from its text. All other spans stay.
        @JvmStatic fun clearSizeSpans(cueBuilder: com.google.android.exoplayer2.text.Cue.Builder) {
            cueBuilder.setTextSize(-3.4028235E38f, Int.MIN_VALUE)
            val text = cueBuilder.text
            if (text is Spanned) {
                // Spanned text that is not editable is copied into a SpannableString first, since
                // spans can only be removed from a Spannable. Plain text without spans is left as
                // it is and nothing else happens.
                if (text !is Spannable) {
                    cueBuilder.setText(SpannableString.valueOf(text))
                }
                val charSequence = cueBuilder.text
                val spannable = charSequence as Spannable
                val length = charSequence.length
                // getSpans returns an array snapshot, so removing spans while looping over it does
                // not disturb the loop.
                val objArray = spannable.getSpans(0, length, Any::class.java)
                for (obj in objArray) {
                    if (obj is AbsoluteSizeSpan || obj is RelativeSizeSpan) {
                        spannable.removeSpan(obj)
                    }
                }
            }
        }

        // Resolves value by its base selector. -Float.MAX_VALUE passes through unchanged; base 0
        // multiplies by lower, base 1 by factor, and base 2 returns value as is. Any other base
        // yields -Float.MAX_VALUE. Example: value 0.05 with base 0 and lower 400 gives 20; with
        // base 1 and factor 1000 it gives 50.
        @JvmStatic fun applyScale(value: Float, base: Int, factor: Int, lower: Int): Float {
            if (value == -Float.MAX_VALUE) return -Float.MAX_VALUE
            if (base != 0) {
                if (base == 1) return value * factor.toFloat()
                return if (base != 2) -Float.MAX_VALUE else value
            }
            return value * lower.toFloat()
        }

        // Parses one JSON value leniently whatever the reader's own setting was. The setting is
        // restored in finally, so it comes back even when parsing fails.
        @JvmStatic fun parseJson(reader: com.google.gson.stream.JsonReader): JsonElement {
            val lenient = reader.isLenient
            reader.isLenient = true
            try {
                return Streams.parse(reader)
            } catch (e: StackOverflowError) {
                // Input deep or large enough to end in StackOverflowError or OutOfMemoryError is
                // rethrown as JsonParseException with the error as cause. Other exceptions from
                // Streams.parse pass through unchanged.
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = lenient
            }
        }

        // Wraps onResult, which may be null, in PhotoPermissionGrantedAction together with s, z
        // and selector 8. That action is handed to requestPhotoOnlyPermission as the granted
        // callback.
        @JvmStatic fun requestPhotoOnlyPermissionThen(context: Context, s: String?, z: Boolean, onResult: ((Boolean) -> Unit)? = null) {
            requestPhotoOnlyPermission(context, PhotoPermissionGrantedAction(s, z, 8, onResult))
        }

        // All three loggers use the tag "mcssdk---" and prefix the message with "MCS-->". This one
        // writes at debug level through Log.d.
        @JvmStatic fun logDebug(s: String) {
            if (debugLogEnabled && loggingEnabled) {
                Log.d("mcssdk---", "MCS-->$s")
            }
        }

        // Writes at error level through SentryLogcatAdapter, gated by sentryLogEnabled and
        // loggingEnabled.
        @JvmStatic fun logSentryError(s: String) {
            if (sentryLogEnabled && loggingEnabled) {
                SentryLogcatAdapter.e("mcssdk---", "MCS-->$s")
            }
        }

        // Same gate, tag, prefix and SentryLogcatAdapter call as logSentryError.
        @JvmStatic fun logError(s: String) {
            if (sentryLogEnabled && loggingEnabled) {
                SentryLogcatAdapter.e("mcssdk---", "MCS-->$s")
            }
        }

        @JvmStatic fun searchSong(name: String): Observable<*> {
            // The search parameters are serialized to a JSON string and embedded as the string
            // value of bizContentJson in the outer body, not as a nested object. limit and offset
            // are sent as strings and timestamp as the current epoch milliseconds.
            val bizContent = JSONObject()
                .put("keyword", name)
                .put("limit", "5")
                .put("offset", "0")
                .toString()
            val body = JSONObject()
                .put("appId", "YOUR_APP_ID")
                .put("accessToken", "YOUR_ACCESS_TOKEN")
                .put("timestamp", System.currentTimeMillis())
                .put("url", "/openapi/music/basic/search/song/get/v2")
                .put("bizContentJson", bizContent)
                .toString()
            // Posts the body as JSON to a fixed endpoint, sending a JSON accept header and a
            // Chinese-first accept-language header. Each response from the resulting stream is
            // mapped through SongResponseMapper selector 14, wrapped in FunctionAdapter.
            val request = ApiClient.post("https://interface.music.163.com/api/growth/external/sandbox/request", String::class)
            request.addHeader("accept", "application/json;charset=utf-8, text/javascript")
            request.addHeader("accept-language", "zh-CN,zh;q=0.9")
            request.setJson(body)
            val observable = request.asFlow()
            val mapper = SongResponseMapper(14)
            val function = FunctionAdapter(mapper, 4)
            return observable.map(function)
        }

        // The painting widgets' query: today's painting is fetched once a day (no login needed) and
        // stored where getWidgetPainting reads it.
        @JvmStatic suspend fun saveLastPaintingRequestTime() {
            RateLimitedSync.checkAndSync("key_last_painting_request_time", false) { PaintingWidgetRefresh.refresh() }
        }

        // Caches one ViewVisibility per view under the widget_rv_vh_read_state_handler tag, so
        // repeated calls on the same view return the same instance. View.setTag(int, Object) needs
        // an application resource id as its key, which is why a resource id is used.
        @JvmStatic fun getReadStateHandler(view: View): ViewVisibility {
            val tagKey = R_id.widget_rv_vh_read_state_handler
            val existing = view.getTag(tagKey) as? ViewVisibility
            if (existing != null) return existing
            val handler = ViewVisibility(view)
            view.setTag(tagKey, handler)
            return handler
        }

        @JvmStatic fun getHolderInstance(): InstanceHolder {
            return InstanceHolder.lazyInstance.value as InstanceHolder
        }

        // Dismisses only while the dialog is showing and still has a window. Any Throwable is
        // reported to SentryLogger instead of being rethrown.
        @JvmStatic fun dismissSafely(sheetDialog: BottomSheetPanel) {
            val dialog = sheetDialog.dialog
            try {
                if (dialog.isShowing && dialog.window != null) {
                    sheetDialog.dismiss()
                }
            } catch (ex: Throwable) {
                SentryLogger.logException(ex)
            }
        }

        // Closes by the try-with-resources rule, and a null closeable is ignored.
        @JvmStatic fun closeQuietly(closeable: Closeable?, original: Throwable?) {
            if (closeable == null) return
            // With no original exception, a failure from close propagates to the caller. With one,
            // the close failure is attached to original as suppressed through
            // addSuppressedException, so original is not replaced.
            if (original == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (ex: Throwable) {
                addSuppressedException(original, ex)
            }
        }

        // The tutorial flag defaults to true, so the dialog shows until something stores false;
        // after that the system accessibility settings open directly. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work from a non-Activity context. This method never writes the flag.
        @JvmStatic fun showAccessibilityTutorialIfNeeded(context: Context) {
            if (!(AppSettings.get(true, "key_accessibility_tutorial_need_shown") as Boolean)) {
                context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            showAccessibilityTutorialDialog(context)
        }

        @JvmStatic fun showAddWidgetGuideDialog(context: Context) {
            val view = AddWidgetGuideDialogView(context, null, 0)
            // Inflated without attaching and then added, like the other layout-backed dialogs.
            // Only tutorials is required, and if it is missing the NPE names it.
            val root = LayoutInflater.from(context).inflate(R.layout.layout_add_widget_guide_dialog_view, view, false)
            view.addView(root)
            val tutorials = ViewBindings.findChildViewById<LinearLayout>(root, R.id.tutorials)
            if (tutorials == null) {
                val resourceName = root.resources.getResourceName(R.id.tutorials)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.bg_permission_color))
            // If RomUtils.isOppo() is true, or the lowercased manufacturer contains the checked
            // text, the four oppo images are used. Otherwise RomUtils.isVivo() devices get the
            // four vivo images, and every other device gets an empty tutorials container. Images
            // are added in step order 1 to 4.
            if (!RomUtils.isOppo() && !Build.MANUFACTURER.lowercase().contains("realme")) {
                if (RomUtils.isVivo()) {
                    AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_vivo_1)
                    AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_vivo_2)
                    AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_vivo_3)
                    AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_vivo_4)
                }
            } else {
                AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_oppo_1)
                AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_oppo_2)
                AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_oppo_3)
                AddWidgetGuideDialogView.addGuideImage(view, tutorials, R.drawable.ill_add_widget_tutorial_oppo_4)
            }
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16f
            config.view = view
            config.enabled = true
            BottomSheetPanel(context, config).show()
        }

        // If the stored agreement flag is already true, block runs at once and no dialog is built.
        // Otherwise block reaches only the confirm listener wired at the end.
        @JvmStatic fun showAgreementDialogIfNeeded(context: Context, block: () -> Unit) {
            if (!(PreferenceKeys.appAgreement.read() as Boolean)) {
                val view = AgreementDialogView(context, null, 0)
                LayoutInflater.from(context).inflate(R.layout.view_dialog_agreement, view)
                // scrollView's id comes from the com.bun.miitmdid R class and the others from the
                // app's R. All five children must exist, or the NPE below names the missing one.
                var id = com.bun.miitmdid.R.id.scrollView
                if (ViewBindings.findChildViewById<NestedScrollView>(view, com.bun.miitmdid.R.id.scrollView) != null) {
                    id = R.id.tvCancel
                    val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
                    if (tvCancel != null) {
                        id = R.id.tvConfirm
                        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                        if (tvConfirm != null) {
                            id = R.id.tvContent
                            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
                            if (tvContent != null) {
                                id = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                if (tvTitle != null) {
                                    val binding = ViewBindingHolder(view, tvCancel, tvConfirm, tvContent, tvTitle, 11)
                                    // These listeners are set before the panel exists.
                                    // cancelClickListener keeps GuideType(3), while
                                    // confirmClickListener is replaced by SequentialAction once
                                    // the panel is built.
                                    view.cancelClickListener = GuideType(3) as () -> Unit
                                    view.confirmClickListener = GuideType(3) as () -> Unit
                                    view.setOrientation(1)
                                    view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 16f, R.color.white))
                                    tvCancel.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_F2F2F2, 0, 12f, 0f))
                                    tvConfirm.setBackground(GlideImageEngine.createRoundedDrawable(R.color.box_brown, 0, 12f, 0f))
                                    // The text buttons go through AgreementClickAction with the
                                    // binding, selector 0 for cancel and 1 for confirm. Taps on
                                    // the content text go to ActionHandler selector 9.
                                    AppUtils.setClickAction(tvCancel, AgreementClickAction(view, context, binding, 0))
                                    AppUtils.setClickAction(tvConfirm, AgreementClickAction(view, context, binding, 1))
                                    RxViewUtils.setOnClick(tvContent, ActionHandler(context, 9))
                                    val config = DialogHolder()
                                    config.title = ""
                                    config.items = ArrayList<Any?>()
                                    config.subtitle = ""
                                    config.listener = UiCallbackDispatcher(24)
                                    config.scaleX = 16f
                                    config.view = view
                                    config.enabled = false
                                    val dialog = BottomSheetPanel(context, config)
                                    // SequentialAction receives the panel first and block second,
                                    // the reverse of the order used in showLocationServiceDialog.
                                    view.confirmClickListener = SequentialAction(dialog, block, 5)
                                    dialog.show()
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Reached only when the agreement was already accepted.
            block.invoke()
        }

        // Shows the tips at most twice per calendar day, tracked by a timestamp and a counter in
        // AppSettings. Example: last shown yesterday with a count of 2, the counter is reset to 0, the
        // dialog shows and the count becomes 1. Once the count reaches 2 on the same day, later
        // calls go straight to block.
        @JvmStatic fun showVelroZaPermissionTips(context: Context, block: () -> Unit) {
            val lastShowTime = (AppSettings.get(0L, "key_audio_photo_permission_first_tips_dialog_last_show_time_mills") as Number).toLong()
            var showCount = (AppSettings.get(0, "key_audio_photo_permission_first_tips_dialog_show_time") as Number).toInt()
            if (TimeUtils.isToday(lastShowTime)) {
                if (showCount >= 2) {
                    block.invoke()
                    return
                }
            } else {
                AppSettings.put("key_audio_photo_permission_first_tips_dialog_show_time", 0)
                showCount = 0
            }
            // The dialog requires both the accessibility-started flag and the do-not-show flag to
            // be false. If either is true, block runs at once and no show is counted.
            if (!(AppSettings.get(false, "key_widget_accessibility_is_started") as Boolean)
                && !(AppSettings.get(false, "key_audio_photo_permission_first_tips_do_not_shown") as Boolean)) {
                val view = VelroZaPermissionTipsDialogView(context, 6)
                val config = DialogHolder()
                config.title = ""
                config.items = ArrayList<Any?>()
                config.subtitle = ""
                config.listener = UiCallbackDispatcher(24)
                config.scaleX = 16f
                config.enabled = true
                config.view = view
                val dialog = BottomSheetPanel(context, config)
                // block runs from the dismiss listener, so it runs after the dialog closes, not
                // when it opens.
                dialog.setDismissListener(RunCallbackLambda(block, 10))
                view.ivCloseClickListener = UnitActionInvoker(dialog, 18)
                dialog.show()
                // Timestamp and count are written after show(), using showCount as reset above. A
                // count from an earlier day was already replaced by 0, so the first show of a new
                // day stores 1.
                AppSettings.put("key_audio_photo_permission_first_tips_dialog_last_show_time_mills", System.currentTimeMillis())
                AppSettings.put("key_audio_photo_permission_first_tips_dialog_show_time", showCount + 1)
                return
            }
            block.invoke()
        }

        // Below API 33 the legacy read type is used; from 33 on the photo-only type.
        // FragmentShower selector 4 carries the same list.
        @JvmStatic fun requestPhotoOnlyPermission(context: Context, block: () -> Unit) {
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.PHOTO_ONLY)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 4, list))
        }

        @JvmStatic fun showBackgroundRunDialog(context: Context, openSettings: Boolean, block1: StateAction, block2: StateAction) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.confirmClickListener = PermissionRequestAction(dialog, context, openSettings, block1, block2)
            // Confirm and cancel both use PermissionRequestAction with the panel, context,
            // openSettings and both blocks, but through different constructors; only the cancel
            // one adds selector 3.
            view.cancelClickListener = PermissionRequestAction(dialog, openSettings, context, block1, block2, 3)
            view.title = view.context.getString(R.string.dialog_permission_background_title2)
            view.contentSpanBuilder = PermissionDialogContent(context, view, 1)
            view.updateViews()
            dialog.show()
        }

        // Same SDK split as requestPhotoOnlyPermission, but the photo/video type is used from API
        // 33 on. FragmentShower selector 1 carries the list.
        @JvmStatic fun requestPhotoPermission(context: Context, block: () -> Unit) {
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.PHOTO_VIDEO)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 1, list))
        }

        // Builds the same type lists as requestMediaPermission; the two differ only in the
        // FragmentShower selector, 6 here and 5 there.
        @JvmStatic fun requestMediaImportPermission(context: Context, block: () -> Unit) {
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.PHOTO_VIDEO, PermissionSettingType.MUSIC_AUDIO)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 6, list))
        }

        // confirm uses SettingsOpener selector 0, while requestAccessibilityTutorialDialog uses 1.
        // Cancel only goes to UnitActionInvoker on the panel.
        @JvmStatic fun showNotificationServiceDialog(context: Context) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.enabled = true
            config.view = view
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_notification_service
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_6)
            view.confirmClickListener = SettingsOpener(context, dialog, 0)
            view.title = view.context.getString(R.string.dialog_permission_notification_service_title)
            view.cancelClickListener = UnitActionInvoker(dialog, 17)
            view.contentSpanBuilder = PermissionDialogContent(context, view, 5)
            view.updateViews()
            dialog.show()
        }

        // Asks for the Bluetooth, floating-window and media types in one call. permissionGranted
        // runs only when requestPermissionTypes finds every one of them satisfied.
        @JvmStatic fun requestBluetoothPermissions(context: Context, block: () -> Unit) {
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.BLUETOOTH_DEVICE, PermissionSettingType.FLOATING_WINDOW, PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.BLUETOOTH_DEVICE, PermissionSettingType.FLOATING_WINDOW, PermissionSettingType.PHOTO_VIDEO, PermissionSettingType.MUSIC_AUDIO)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 3, list))
        }

        // Returns the panel it shows. A layout child that is missing throws an NPE instead of
        // returning.
        @JvmStatic fun showContributeTypeDialog(context: Context, type: String, onSuccess: (Any?) -> Unit): BottomSheetPanel {
            val view = ContributeTypeSelectDialogView(context, null, 0)
            LayoutInflater.from(context).inflate(R.layout.view_dialog_audio_photo_contribute_type_select, view)
            // Five children are checked in a fixed order, with id tracking the current one.
            // checkboxAgreement, recyclerView and tvConfirm are kept for wiring; layList and
            // tvTitle are only checked for presence.
            var id = R.id.checkboxAgreement
            val checkbox: CompoundButton? = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkboxAgreement)
            if (checkbox != null) {
                id = R.id.layList
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layList) != null) {
                    id = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    if (recyclerView != null) {
                        id = R.id.tvConfirm
                        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                        if (tvConfirm != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                val binding = ViewBindingHolder(view, checkbox, recyclerView, tvConfirm, 12)
                                // No-op placeholders and an empty selected type are set first.
                                // Both listeners are replaced once the panel exists.
                                view.ivCloseClickListener = {}
                                view.onSuccessListener = {}
                                view.selectedType = ""
                                val bottomPad = dipIntToPx(view.context, 30)
                                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPad)
                                view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.white))
                                // Two-column grid. GridSpacingRule(2) matches that span count, and
                                // the decoration places 15dp between items horizontally and
                                // vertically, with orientation 1.
                                recyclerView.setLayoutManager(GridLayoutManager(context, 2))
                                val itemClick = MultiActionCallback(view, 0)
                                val adapter = SelectableItemDelegate(itemClick)
                                recyclerView.setAdapter(adapter)
                                val horizontalSpacing = dipIntToPx(view.context, 15)
                                val verticalSpacing = dipIntToPx(view.context, 15)
                                val spacingRule = GridSpacingRule(2)
                                val decoration = GridSpacingDecoration()
                                decoration.horizontalSpacing = horizontalSpacing
                                decoration.verticalSpacing = verticalSpacing
                                decoration.gridInfo = spacingRule
                                decoration.orientation = 1
                                recyclerView.addItemDecoration(decoration)
                                // type picks the categories endpoint and the response class. Any
                                // value other than the three named ones, an empty string included,
                                // loads the bluetooth-popup categories.
                                when (type) {
                                    "type_wallpaper" -> {
                                        // Each request is bound to context through
                                        // DeviceUtils.bindToLifecycle.
                                        val stream = DeviceUtils.bindToLifecycle(ApiClient.get("/v1/wallpaper/categories", WallpaperCategoriesSuccessResponse::class).asFlow(), context as LifecycleOwner)
                                        // Each branch feeds the adapter through
                                        // CategoryResponseMapper with its own selector, wrapped in
                                        // CallbackAdapter as the doOnNext consumer.
                                        val processed = CategoryResponseMapper(adapter, 0)
                                        val finalized = CallbackAdapter(processed, 13)
                                        stream.doOnNext(finalized).subscribe()
                                    }
                                    "type_audio_photo" -> {
                                        val stream = DeviceUtils.bindToLifecycle(ApiClient.get("/v1/widgets/audio-photo/categories", VelroZaCategoriesSuccessResponse::class).asFlow(), context as LifecycleOwner)
                                        val processed = CategoryResponseMapper(adapter, 2)
                                        val finalized = CallbackAdapter(processed, 15)
                                        stream.doOnNext(finalized).subscribe()
                                    }
                                    "type_charging" -> {
                                        // The charging branch parses with
                                        // BluetoothCategoriesSuccessResponse, the same class as
                                        // the default branch.
                                        val stream = DeviceUtils.bindToLifecycle(ApiClient.get("/v1/widgets/charging-animation/categories", BluetoothCategoriesSuccessResponse::class).asFlow(), context as LifecycleOwner)
                                        val processed = CategoryResponseMapper(adapter, 3)
                                        val finalized = CallbackAdapter(processed, 16)
                                        stream.doOnNext(finalized).subscribe()
                                    }
                                    else -> {
                                        val stream = DeviceUtils.bindToLifecycle(ApiClient.get("/v1/widgets/bluetooth-popup/categories", BluetoothCategoriesSuccessResponse::class).asFlow(), context as LifecycleOwner)
                                        val processed = CategoryResponseMapper(adapter, 1)
                                        val finalized = CallbackAdapter(processed, 14)
                                        stream.doOnNext(finalized).subscribe()
                                    }
                                }
                                tvConfirm.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_FFD66B, 0, 12f, 0f))
                                AppUtils.addPressEffect(tvConfirm)
                                AppUtils.setClickAction(tvConfirm, ViewClickAction(binding, context, 15, view))
                                checkbox.setChecked(AppSettings.get(false, "key_audio_photo_contribute_copyright_agreement") as Boolean)
                                RxViewUtils.setOnClick(checkbox, ActionHandler(context, 25))
                                val config = DialogHolder()
                                config.title = ""
                                config.items = ArrayList<Any?>()
                                config.subtitle = ""
                                config.listener = UiCallbackDispatcher(24)
                                config.scaleX = 16.0f
                                config.enabled = true
                                config.view = view
                                val dialog = BottomSheetPanel(context, config)
                                view.ivCloseClickListener = UnitActionInvoker(dialog, 13)
                                // onSuccess reaches the caller through ResultForwarder together
                                // with the panel; close goes to UnitActionInvoker selector 13.
                                view.onSuccessListener = ResultForwarder(onSuccess, dialog, 0)
                                dialog.show()
                                return dialog
                            }
                        }
                    }
                }
            }
            val message = "Missing required view with ID: " + view.resources.getResourceName(id)
            throw NullPointerException(message)
        }

        @JvmStatic fun showBindPhoneDialog(context: Context, lifecycle: Lifecycle, cancelable: Boolean, block: (() -> Unit)?): BottomSheetPanel {
            val view = BindPhoneDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            // cancelable is stored as the config's enabled flag, the only dialog here where the
            // caller decides that value.
            config.enabled = cancelable
            val dialog = BottomSheetPanel(context, config)
            view.lifecycle = lifecycle
            view.onSuccess = SequentialAction(block, dialog, 6)
            dialog.show()
            return dialog
        }

        @JvmStatic fun showBindPhoneDialogWithDefaults(context: Context, lifecycle: Lifecycle, callback: (() -> Unit)?, mask: Int): BottomSheetPanel {
            // If bit 2 of mask is clear the dialog is cancelable; if set, it is not. Bit 4 set
            // drops callback. Example: mask 6 gives cancelable false with no callback, while mask
            // 0 passes callback through with cancelable true.
            return showBindPhoneDialog(context, lifecycle, (mask and 2) == 0, if ((mask and 4) != 0) null else callback)
        }

        @JvmStatic fun showEditEvent(context: Context, onEventEditComplete: (Any?, Any?) -> Unit, needShowConnection: Boolean) {
            // A null event makes showEditEventDialog treat this as publishing a new event.
            // position and the cancel block are null.
            showEditEventDialog(context, null, null, onEventEditComplete, null, needShowConnection)
        }

        @JvmStatic fun requestMusicPermission(context: Context, block: () -> Unit) {
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.MUSIC_AUDIO)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 0, list))
        }

        @JvmStatic fun showDialogWithData(context: Context, data: List<*>, dialogTag: String, topMargin: Float, onItemClick: (Any?) -> Unit, mask: Int): BottomSheetPanel {
            // Bit 16 of mask forces the top margin to 0, and no other bit is read. Example: mask
            // 24 gives 0 whatever topMargin is.
            val margin = if (mask and 16 != 0) 0f else topMargin
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.enabled = true
            // The data items are copied into the config's list, title becomes dialogTag,
            // onItemClick replaces the default listener, and the margin goes into scaleY. No
            // content view is set.
            val items = config.items
            items.addAll(data)
            config.title = dialogTag
            config.subtitle = ""
            config.listener = onItemClick
            config.scaleY = margin
            val dialog = BottomSheetPanel(context, config)
            dialog.show()
            return dialog
        }

        @JvmStatic fun requestLocationPermission(activity: FragmentActivity, from: String?, fromRequest: String?, block: () -> Unit) {
            // Coarse and fine location are always requested, plus background location from API 29,
            // where it became a separate permission.
            val list = arrayListOf("android.permission.ACCESS_COARSE_LOCATION")
            list.add("android.permission.ACCESS_FINE_LOCATION")
            if (Build.VERSION.SDK_INT >= 29) {
                list.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
            val perms = list.toTypedArray()
            // All of them must pass IfPer.check for block to run straight away.
            val granted = perms.all { IfPer.check(activity, it) }
            if (granted) {
                block.invoke()
                return
            }
            val dialogView = BackgroundPermissionDialogView(activity)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.enabled = true
            config.view = dialogView
            val dialog = BottomSheetPanel(activity, config)
            dialogView.topImageRes = R.drawable.ill_dialog_location_service
            dialogView.confirmString = activity.getString(R.string.dialog_permission_background_confirm_7)
            // Confirm requests nothing here: it dismisses the panel and then runs block.
            dialogView.confirmClickListener = { dialog.dismiss(); block.invoke() }
            dialogView.title = dialogView.context.getString(R.string.dialog_permission_location_service_title)
            dialogView.cancelClickListener = UnitActionInvoker(dialog, 10)
            // The body text comes from LocationContentSpan, built with the activity, the caller's
            // from and fromRequest values, the view and selector 16.
            val intro = LocationContentSpan(activity, from, fromRequest, dialogView, 16)
            dialogView.contentSpanBuilder = intro
            dialogView.updateViews()
            dialog.show()
        }

        @JvmStatic fun showTrialVipDialog(context: Context, block: () -> Unit) {
            val view = TrialVipDialogView(context, null, 0)
            LayoutInflater.from(context).inflate(R.layout.view_dialog_trial_vip, view)
            // Five children are checked in a fixed order, with id tracking the current one.
            // editCode, tvCancel and tvConfirm are kept; tvContent and tvTitle are only checked
            // for presence.
            var id = R.id.editCode
            val editCode = ViewBindings.findChildViewById<EditText>(view, R.id.editCode)
            if (editCode != null) {
                id = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
                if (tvCancel != null) {
                    id = R.id.tvConfirm
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                    if (tvConfirm != null) {
                        id = R.id.tvContent
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvContent) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                val binding = ViewBindingHolder(view, editCode, tvCancel, tvConfirm, 18)
                                // No-op placeholders come first, and both are replaced once the
                                // panel exists. tvConfirm goes to ViewClickAction selector 17 with
                                // the binding, and tvCancel goes to MultiActionCallback selector
                                // 12.
                                view.ivCloseClickListener = {}
                                view.onSuccessListener = {}
                                val bottomPad = dipIntToPx(view.context, 40)
                                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPad)
                                view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.white))
                                editCode.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_F2F2F2, 0, 12f, 0f))
                                tvConfirm.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_FFD66B, 0, 12f, 0f))
                                AppUtils.addPressEffect(tvConfirm)
                                AppUtils.setClickAction(tvConfirm, ViewClickAction(binding, context, 17, view))
                                tvCancel.setBackground(GlideImageEngine.createRoundedDrawable(R.color.transparent, R.color.light_brown, 12f, 1f))
                                AppUtils.addPressEffect(tvCancel)
                                AppUtils.setClickAction(tvCancel, MultiActionCallback(view, 12))
                                val config = DialogHolder()
                                config.title = ""
                                config.items = ArrayList<Any?>()
                                config.subtitle = ""
                                config.listener = UiCallbackDispatcher(24)
                                config.scaleX = 16.0f
                                config.enabled = true
                                config.view = view
                                val dialog = BottomSheetPanel(context, config)
                                view.ivCloseClickListener = UnitActionInvoker(dialog, 3)
                                view.onSuccessListener = SequentialAction(block, dialog, 2)
                                dialog.show()
                                return
                            }
                        }
                    }
                }
            }
            val message = "Missing required view with ID: " + view.resources.getResourceName(id)
            throw NullPointerException(message)
        }

        @JvmStatic fun showBluetoothHeadsetTips(context: Context) {
            // Returns before inflating anything once the do-not-show flag is stored as true.
            if (AppSettings.get(false, "key_bluetooth_headset_bg_permission_tips_do_not_shown") as Boolean) return
            val view = BluetoothHeadsetBgPermissionTipsDialogView(context, null, 0)
            LayoutInflater.from(context).inflate(R.layout.view_dialog_bluetooth_headset_bg_permission_tips, view)
            // Eight children are checked in a fixed order, with id tracking the current one, as in
            // the other layout-backed dialogs.
            var id = R.id.accessibilitySwitch
            if (ViewBindings.findChildViewById<SwitchView>(view, R.id.accessibilitySwitch) != null) {
                id = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
                if (ivClose != null) {
                    id = R.id.ivTopTips
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivTopTips) != null) {
                        id = R.id.layAccessibility
                        val layAccessibility = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layAccessibility)
                        if (layAccessibility != null) {
                            id = R.id.layBackgroundDialog
                            val layBackgroundDialog = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layBackgroundDialog)
                            if (layBackgroundDialog != null) {
                                id = R.id.tvContent
                                val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
                                if (tvContent != null) {
                                    id = R.id.tvNoLongerPrompt
                                    val tvNoLongerPrompt = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoLongerPrompt)
                                    if (tvNoLongerPrompt != null) {
                                        id = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                            // Only the close listener is a placeholder, and it is
                                            // replaced once the panel exists. tvNoLongerPrompt and
                                            // ivClose go through BluetoothTipsClickHandler
                                            // selectors 0 and 1.
                                            view.ivCloseClickListener = {}
                                            val bottomPad = dipIntToPx(view.context, 30)
                                            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPad)
                                            view.setOrientation(1)
                                            view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.white))
                                            layBackgroundDialog.setBackground(GlideImageEngine.createRoundedDrawable(R.color.background_gray, 0, 12f, 0f))
                                            layAccessibility.setBackground(GlideImageEngine.createRoundedDrawable(R.color.background_gray, 0, 12f, 0f))
                                            // The content text, the background-dialog row and the
                                            // accessibility row go to ActionHandler selectors 16,
                                            // 17 and 18.
                                            RxViewUtils.setOnClick(tvContent, ActionHandler(context, 16))
                                            AppUtils.setClickAction(layBackgroundDialog, ActionHandler(context, 17))
                                            AppUtils.setClickAction(layAccessibility, ActionHandler(context, 18))
                                            AppUtils.setClickAction(tvNoLongerPrompt, BluetoothTipsClickHandler(view, 0))
                                            AppUtils.setClickAction(ivClose, BluetoothTipsClickHandler(view, 1))
                                            val config = DialogHolder()
                                            config.title = ""
                                            config.items = ArrayList<Any?>()
                                            config.subtitle = ""
                                            config.listener = UiCallbackDispatcher(24)
                                            config.scaleX = 16.0f
                                            config.enabled = true
                                            config.view = view
                                            val dialog = BottomSheetPanel(context, config)
                                            view.ivCloseClickListener = UnitActionInvoker(dialog, 15)
                                            dialog.show()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // z and the nullable response go straight into the view's constructor. Close goes to
        // UnitActionInvoker selector 28, and onSuccess goes through ResultForwarder with the
        // panel.
        @JvmStatic fun showVelroZaShareOrImportDialog(context: Context, z: Boolean, response: VelroZaShareSuccessResponse?, onSuccess: (Any?) -> Unit) {
            val view = VelroZaShareOrImportDialogView(context, z, response)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.enabled = true
            config.view = view
            val dialog = BottomSheetPanel(context, config)
            view.ivCloseClickListener = UnitActionInvoker(dialog, 28)
            view.onSuccessListener = ResultForwarder(onSuccess, dialog, 0)
            dialog.show()
        }

        // Opens PermissionSettingActivity with "type" set to "type_background" in its extras
        // bundle.
        @JvmStatic fun openBackgroundPermissionSetting(context: Context) {
            val bundle = bundleOf("type" to "type_background")
            AppUtils.startPage(context, PermissionSettingActivity::class, bundle)
        }

        @JvmStatic fun requestCameraPermission(context: Context, block: () -> Unit) {
            // If the camera permission is already granted, block runs without a dialog.
            if (IfPer.check(context, "android.permission.CAMERA")) {
                block.invoke()
                return
            }
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_7)
            view.cancelString = context.getString(R.string.dialog_cancel_next_time)
            // Confirm hands the panel, context, block and view to PermissionRequestTask selector
            // 0; requestFilePermission uses selector 1 with the same shape.
            view.confirmClickListener = PermissionRequestTask(dialog, context, block, view, 0)
            view.title = view.context.getString(R.string.permission_setting_camera_title)
            view.cancelClickListener = UnitActionInvoker(dialog, 8)
            view.contentSpanBuilder = VipDialogCallback(context, 5)
            view.updateViews()
            dialog.show()
        }

        @JvmStatic fun showBuyVipTipDialog(context: Context, source: PageType?) {
            val view = BuyVipTipDialogView(context, null, 0)
            val root = LayoutInflater.from(context).inflate(R.layout.view_dialog_buy_vip_tip, view, false)
            view.addView(root)
            // Five children are checked in a fixed order, with id tracking the current one. Only
            // tvOpen and tvRefuse are kept for wiring.
            var id = R.id.ivImage
            if (ViewBindings.findChildViewById<ImageView>(root, R.id.ivImage) != null) {
                id = R.id.tvOpen
                val tvOpen = ViewBindings.findChildViewById<TextView>(root, R.id.tvOpen)
                if (tvOpen != null) {
                    id = R.id.tvRefuse
                    val tvRefuse = ViewBindings.findChildViewById<TextView>(root, R.id.tvRefuse)
                    if (tvRefuse != null) {
                        id = R.id.tvSubtitle
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tvSubtitle) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle) != null) {
                                (root as ConstraintLayout).setBackground(GlideImageEngine.createRoundedDrawable(R.color.white, 0, 20f, 0f))
                                tvRefuse.setBackground(GlideImageEngine.createRoundedDrawable(R.color.white, R.color.light_brown, 12f, 1f))
                                tvOpen.setBackground(GlideImageEngine.createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f))
                                AppUtils.setClickAction(tvOpen, VipTipClickListener(view, 0))
                                AppUtils.setClickAction(tvRefuse, VipTipClickListener(view, 1))
                                val config = DialogHolder()
                                config.title = ""
                                config.items = ArrayList<Any?>()
                                config.subtitle = ""
                                config.listener = UiCallbackDispatcher(24)
                                config.scaleX = 16.0f
                                config.enabled = true
                                config.view = view
                                val dialog = BottomSheetPanel(context, config)
                                // Open and cancel both go through MembershipPurchaseAction with
                                // the context, source page and panel, selector 0 for open and 1
                                // for cancel. tvOpen and tvRefuse reach the view through
                                // VipTipClickListener selectors 0 and 1.
                                view.setOnOpen(MembershipPurchaseAction(context, source, dialog, 0))
                                view.setOnCancel(MembershipPurchaseAction(context, source, dialog, 1))
                                // Tracking happens before show() and only when a tracking activity
                                // can be found; source is passed through and may be null.
                                val pageTracker = PageTracker.getTrackingActivity(context)
                                if (pageTracker != null) {
                                    EventTracker.trackDialogClick(988, "\u524d\u5f80\u5f00\u901a\u5c0f\u7ec4\u4ef6\u4f1a\u5458", "", null, null, null, null, null, source, null, pageTracker)
                                }
                                dialog.show()
                                return
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic fun showVipFeatureTips(context: Context, pageId: String, block: () -> Unit) {
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.enabled = true
            config.view = view
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_vip_feature_tips
            view.confirmString = context.getString(R.string.dialog_confirm_text_1)
            view.pageId = pageId
            // Confirm dismisses the panel before running block, while cancel only goes to
            // UnitActionInvoker selector 20. pageId is set on the view before updateViews runs.
            view.confirmClickListener = { dialog.dismiss(); block.invoke() }
            view.title = view.context.getString(R.string.dialog_title_tips)
            view.cancelClickListener = UnitActionInvoker(dialog, 20)
            view.contentSpanBuilder = PermissionDialogContent(context, view, 6)
            view.updateViews()
            dialog.show()
        }

        @JvmStatic fun requestFilePermission(context: Context, block: () -> Unit) {
            // The read and write storage permission lists are joined. If the joined list is empty,
            // all() is true and block runs at once.
            val permissions = PermissionUtils.getReadStoragePermissions() + PermissionUtils.getWriteStoragePermissions()
            if (permissions.all { IfPer.check(context, it) }) {
                block.invoke()
                return
            }
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
            view.confirmString = context.getString(R.string.dialog_permission_background_confirm_7)
            view.cancelString = context.getString(R.string.dialog_cancel_next_time)
            // Same confirm shape as requestCameraPermission, with selector 1, and the body comes
            // from VipDialogCallback selector 8.
            view.confirmClickListener = PermissionRequestTask(dialog, context, block, view, 1)
            view.title = view.context.getString(R.string.dialog_file_permission_title)
            view.cancelClickListener = UnitActionInvoker(dialog, 22)
            view.contentSpanBuilder = VipDialogCallback(context, 8)
            view.updateViews()
            dialog.show()
        }

        @JvmStatic fun showSaveImageMenu(context: Context, imageUrl: String?) {
            // The click callback needs the panel that showDialogWithData is still creating, so it
            // gets a Ref whose element is filled as soon as that call returns. A null imageUrl
            // becomes an empty string. Mask 24 has bit 16 set, which zeroes the top margin.
            val dialogRef = Ref.ObjectRef<BottomSheetPanel>()
            dialogRef.element = showDialogWithData(context, listOf("\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730"), "\u9009\u9879", 0f, ImageSaveCallback(dialogRef, context, imageUrl.orEmpty(), 0) as (Any?) -> Unit, 24)
        }

        // Replaces the alpha byte of an ARGB colour and keeps its RGB bits. alpha outside 0 to 1,
        // or NaN, fails the first require with IllegalArgumentException.
        @JvmStatic fun withAlpha(alpha: Float, color: Int): Int {
            require(alpha >= 0.0f && alpha <= 1.0f)
            // alpha is scaled by 255 and truncated. Example: 0.5 gives 127 (0x7F), so 0xFF336699
            // becomes 0x7F336699.
            val newAlpha = (255 * alpha).toInt()
            require(newAlpha in 0..255)
            return newAlpha shl 24 or (color and 0xffffff)
        }

        @JvmStatic fun showPhoneUsePermissionDialog(context: Context, highlightContent: String?, normalContent: String?, confirmContent: String?, block: (() -> Unit)?, mask: Int) {
            var highlight: String? = highlightContent
            var normal: String? = normalContent
            var confirm: String? = confirmContent
            // Bits 1, 2 and 4 of mask replace the highlight, normal and confirm texts with string
            // resources, and bit 8 drops block. Example: mask 7 uses all three resources and keeps
            // block; mask 8 keeps the caller's texts and drops block.
            if (mask and 1 != 0) highlight = context.getString(R.string.dialog_phone_use_permission_conent_span_1)
            if (mask and 2 != 0) normal = context.getString(R.string.dialog_phone_use_permission_conent_span_2)
            if (mask and 4 != 0) confirm = context.getString(R.string.dialog_permission_confirm)
            val onDismiss = if (mask and 8 != 0) null else block
            val confirmAction = PhonePermissionAction(context, 17)
            val layout = PermissionDialogView(context)
            val binding = layout.binding
            // tvContent is handed to RxViewUtils.setOnClick with a ViewClickAction carrying the
            // highlight and normal texts and the layout. The confirm text is set directly on
            // tvConfirm.
            RxViewUtils.setOnClick(binding.tvContent as TextView, ViewClickAction(highlight, normal, layout, 6))
            (binding.tvConfirm as TextView).setText(confirm)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16f
            config.enabled = true
            config.view = layout
            val dialog = BottomSheetPanel(context, config)
            val click = WidgetAction(10, dialog, confirmAction)
            layout.confirmClickListener = click as () -> Unit
            dialog.show()
            // The dismiss listener is attached after show(). onDismiss may be null and is passed
            // to RunCallbackLambda as is.
            dialog.setDismissListener(RunCallbackLambda(onDismiss, 9))
        }

        @JvmStatic fun showInstalledAppsPermissionDialog(context: Context, block: () -> Unit) {
            // Once the installed-apps flag reads true, block runs with no dialog.
            if (PreferenceKeys.installAppsPermission.read() as Boolean) {
                block.invoke()
                return
            }
            val view = BackgroundPermissionDialogView(context)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16.0f
            config.view = view
            config.enabled = false
            val dialog = BottomSheetPanel(context, config)
            view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
            view.confirmString = context.getString(R.string.dialog_accessibility_tutorial_btn_continue)
            view.cancelString = context.getString(R.string.text_understood)
            // Both buttons reach block through SequentialAction with the panel, selector 7 for
            // confirm and 8 for cancel.
            view.confirmClickListener = SequentialAction(dialog, block, 7)
            view.title = view.context.getString(R.string.permission_setting_applications_title)
            view.cancelClickListener = SequentialAction(dialog, block, 8)
            view.contentSpanBuilder = VipDialogCallback(context, 6)
            view.updateViews()
            dialog.show()
        }

        @JvmStatic fun showEditEventDialog(context: Context, event: EventData?, position: Int?, onEventEditComplete: (Any?, Any?) -> Unit, block: ((Any?) -> Unit)?, mode: Boolean) {
            val dialogView = EditEventDialogView(context, mode)
            dialogView.setData(event)
            val config = DialogHolder()
            config.title = ""
            config.items = ArrayList<Any?>()
            config.subtitle = ""
            config.listener = UiCallbackDispatcher(24)
            config.scaleX = 16f
            config.enabled = true
            config.view = dialogView
            val dialog = BottomSheetPanel(context, config)
            // A null event means a new event is being published. mode true maps to "mode_negative"
            // and false to "mode_positive".
            val isPublish = event == null
            val m = if (mode) "mode_negative" else "mode_positive"
            val click = RecurringEventHandler(isPublish, onEventEditComplete, m, position, event, dialog)
            dialogView.onConfirm = click
            // The confirm handler gets onEventEditComplete, the mode string, position, event and
            // panel. The cancel handler gets only isPublish, the panel, position and block.
            val unit = EditEventCancelAction(isPublish, dialog, position, block)
            dialogView.onCancel = unit
            dialog.show()
        }

        // With widget ads switched off, onClose runs at once and no dialog is built. Otherwise the
        // ad dialog gets a null extra and a no-op block.
        @JvmStatic fun showWidgetAdIfEnabled(context: Context, type: String, from: String?, onClose: () -> Unit) {
            if (!AdSwitch.isWidgetAdEnabled()) {
                onClose.invoke()
                return
            }
            val op: () -> Unit = {}
            showHuaweiWidgetAdDialog(context, type, from, null, onClose, op)
        }

        // Same lists as requestMediaImportPermission, with FragmentShower selector 5.
        @JvmStatic fun requestMediaPermission(context: Context, block: () -> Unit) {
            val list = if (Build.VERSION.SDK_INT < 33) {
                listOf(PermissionSettingType.READ_PERMISSION)
            } else {
                listOf(PermissionSettingType.PHOTO_VIDEO, PermissionSettingType.MUSIC_AUDIO)
            }
            requestPermissionTypes(context, list, block, FragmentShower(context, 5, list))
        }

        @JvmStatic fun showShortcutPermissionDialog(context: Context, block: () -> Unit) {
            val view = ShortcutPermissionDialogView(context, null, 0)
            LayoutInflater.from(context).inflate(R.layout.view_dialog_shortcut_permission, view)
            // Four children are checked in a fixed order, with id tracking the current one;
            // ivTopTips and tvContent are only checked for presence.
            var id = R.id.ivTopTips
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivTopTips) != null) {
                id = R.id.tvConfirm
                val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                if (tvConfirm != null) {
                    id = R.id.tvContent
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvContent) != null) {
                        id = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                        if (tvTitle != null) {
                            val binding = ViewBindingHolder(view, tvConfirm, tvTitle)
                            // confirmClickListener starts as GuideType(9) and is replaced by
                            // SequentialAction once the panel exists. tvConfirm itself is wired to
                            // ViewClickAction selector 8 with the binding.
                            view.confirmClickListener = GuideType(9) as () -> Unit
                            view.setOrientation(1)
                            view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.white))
                            tvConfirm.setBackground(GlideImageEngine.createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f))
                            AppUtils.setClickAction(tvConfirm, ViewClickAction(context, view, 8, binding))
                            val config = DialogHolder()
                            config.title = ""
                            config.items = ArrayList<Any?>()
                            config.subtitle = ""
                            config.listener = UiCallbackDispatcher(24)
                            config.scaleX = 16f
                            config.enabled = true
                            config.view = view
                            val dialog = BottomSheetPanel(context, config)
                            view.confirmClickListener = SequentialAction(dialog, block, 10)
                            dialog.show()
                            return
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic fun showWatermarkEditSignDialog(context: Context, onUseDefault: () -> Unit, onEditFromAlbum: () -> Unit) {
            val view = WatermarkEditSignDialogView(context, null, 0)
            LayoutInflater.from(context).inflate(R.layout.view_dialog_wartermark_edit_sign, view)
            // Six children are checked in a fixed order, with id tracking the current one; tvTitle
            // and tvUseDefault are only checked for presence.
            var id = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
            if (ivClose != null) {
                id = R.id.layUseDefault
                val layUseDefault = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layUseDefault)
                if (layUseDefault != null) {
                    id = R.id.tvBottomInfo
                    val tvBottomInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tvBottomInfo)
                    if (tvBottomInfo != null) {
                        id = R.id.tvEditSign
                        val tvEditSign = ViewBindings.findChildViewById<TextView>(view, R.id.tvEditSign)
                        if (tvEditSign != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                id = R.id.tvUseDefault
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvUseDefault) != null) {
                                    // No-op placeholders come first, and all three are replaced
                                    // once the panel exists. Clicks reach the view through
                                    // WatermarkSignClickCallback selectors 0 (close), 1 (use
                                    // default) and 2 (edit sign).
                                    view.useDefaultClickListener = {}
                                    view.editFromAlbumClickListener = {}
                                    view.closeClickListener = {}
                                    view.setBackground(GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.white))
                                    AppUtils.setClickAction(ivClose, WatermarkSignClickCallback(view, 0))
                                    layUseDefault.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_F2F2F2, 0, 12f, 0f))
                                    tvEditSign.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_F2F2F2, 0, 12f, 0f))
                                    AppUtils.setClickAction(layUseDefault, WatermarkSignClickCallback(view, 1))
                                    AppUtils.setClickAction(tvEditSign, WatermarkSignClickCallback(view, 2))
                                    RxViewUtils.setOnClick(tvBottomInfo, ActionHandler(context, 26))
                                    val config = DialogHolder()
                                    config.title = ""
                                    config.items = ArrayList<Any?>()
                                    config.subtitle = ""
                                    config.listener = UiCallbackDispatcher(24)
                                    config.scaleX = 16f
                                    config.enabled = true
                                    config.view = view
                                    val dialog = BottomSheetPanel(context, config)
                                    // Use-default and edit-from-album run the caller's callbacks
                                    // through SequentialAction with the panel, while close only
                                    // goes to UnitActionInvoker.
                                    view.useDefaultClickListener = SequentialAction(onUseDefault, dialog, 3)
                                    view.editFromAlbumClickListener = SequentialAction(onEditFromAlbum, dialog, 4)
                                    view.closeClickListener = UnitActionInvoker(dialog, 4)
                                    dialog.show()
                                    return
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Turns the requested types into Android permission names for the running SDK and notes
        // whether overlay or Bluetooth state must be checked. It then calls permissionGranted,
        // shows the file-permission explanation dialog, or asks for the missing permissions
        // directly. block travels with the dialog and with the direct request to their result
        // handlers.
        @JvmStatic fun requestPermissionTypes(context: Context, permissions: List<PermissionSettingType>, permissionGranted: () -> Unit, block: () -> Unit) {
            val list = ArrayList<String>()
            val sdk = Build.VERSION.SDK_INT
            // mediaPermissions is never requested itself; it is only the set used below to decide
            // whether a missing permission gets the explanation dialog. Example: on API 34 it
            // holds the three READ_MEDIA permissions plus READ_MEDIA_VISUAL_USER_SELECTED.
            val mediaPermissions = if (sdk >= 34) {
                listOf("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            } else if (sdk >= 33) {
                listOf("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            } else {
                listOf("android.permission.READ_EXTERNAL_STORAGE")
            }
            var needFloatingWindow = false
            var needBluetooth = false
            for (type in permissions) {
                // The branches key on PermissionSettingType.ordinal, so the declaration order of that
                // enum is part of this mapping, and reordering it silently changes what gets
                // requested. Ordinals 5 and 6, and any ordinal above 8, add nothing here.
                when (type.ordinal) {
                    0 -> {
                        needFloatingWindow = true
                    }
                    1 -> {
                        // BLUETOOTH_CONNECT is added only above API 30, since it exists from API
                        // 31. On older devices only the Bluetooth on/off state is checked.
                        if (Build.VERSION.SDK_INT > 30) {
                            list.add("android.permission.BLUETOOTH_CONNECT")
                        }
                        needBluetooth = true
                    }
                    2 -> {
                        // The media branches (ordinals 2, 3 and 7) add nothing below API 33. On
                        // older devices storage access comes only from an ordinal 4 entry, which
                        // adds READ_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= 33) {
                            list.add("android.permission.READ_MEDIA_AUDIO")
                        }
                    }
                    3 -> {
                        val ver = Build.VERSION.SDK_INT
                        if (ver >= 34) {
                            list.add("android.permission.READ_MEDIA_IMAGES")
                            list.add("android.permission.READ_MEDIA_VIDEO")
                            list.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                        } else if (ver >= 33) {
                            list.add("android.permission.READ_MEDIA_IMAGES")
                            list.add("android.permission.READ_MEDIA_VIDEO")
                        }
                    }
                    4 -> {
                        list.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                    // Ordinals 3 and 7 both add READ_MEDIA_IMAGES, so asking for both puts it in
                    // the list twice. The check below then adds it to missing twice as well.
                    7 -> {
                        val ver = Build.VERSION.SDK_INT
                        if (ver >= 34) {
                            list.add("android.permission.READ_MEDIA_IMAGES")
                            list.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                        } else if (ver >= 33) {
                            list.add("android.permission.READ_MEDIA_IMAGES")
                        }
                    }
                    8 -> {
                        list.add("android.permission.CAMERA")
                    }
                }
            }
            // Settings.canDrawOverlays is consulted only when an ordinal 0 type was requested.
            val floatingWindowOk = !needFloatingWindow || Settings.canDrawOverlays(context)
            val bluetoothOk = if (needBluetooth) {
                // Bluetooth must be switched on, not just permitted. A disabled adapter makes
                // bluetoothOk false even when BLUETOOTH_CONNECT is granted.
                val manager = context.getSystemService("bluetooth") as BluetoothManager
                manager.adapter.isEnabled
            } else {
                true
            }
            val requested = list.toTypedArray()
            // servicesReady is fixed before the grant check and handed to both result handlers.
            val servicesReady = floatingWindowOk && bluetoothOk
            val missing = ArrayList<String>()
            for (perm in requested) {
                if (!IfPer.check(context, perm)) {
                    missing.add(perm)
                }
            }
            // Fast path with nothing missing and both services ready. Example on API 33 for
            // ordinals 0 and 3: with overlays allowed and images and video granted,
            // permissionGranted runs and no UI appears.
            if (missing.isEmpty() && floatingWindowOk && bluetoothOk) {
                permissionGranted.invoke()
                return
            }
            // The explanation dialog appears as soon as any one missing permission is a media or
            // storage permission of this SDK. It is shown once, and the method then returns.
            if (!missing.isEmpty()) {
                for (perm in missing) {
                    if (mediaPermissions.contains(perm)) {
                        val view = BackgroundPermissionDialogView(context)
                        val config = DialogHolder()
                        config.title = ""
                        config.items = ArrayList<Any?>()
                        config.subtitle = ""
                        config.listener = UiCallbackDispatcher(24)
                        config.scaleX = 16f
                        config.view = view
                        config.enabled = false
                        val dialog = BottomSheetPanel(context, config)
                        view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
                        view.confirmString = context.getString(R.string.dialog_permission_background_confirm_7)
                        view.cancelString = context.getString(R.string.dialog_cancel_next_time)
                        // MultiPermissionRequest receives the whole requested array, not only the
                        // missing entries, along with servicesReady and both callbacks.
                        val confirmAction = MultiPermissionRequest(dialog, context, requested, servicesReady, permissionGranted, block, view)
                        view.confirmClickListener = confirmAction
                        view.title = view.context.getString(R.string.dialog_file_permission_title)
                        view.cancelClickListener = UnitActionInvoker(dialog, 19)
                        view.contentSpanBuilder = VipDialogCallback(context, 7)
                        view.updateViews()
                        dialog.show()
                        return
                    }
                }
            }
            // Reached when only non-media permissions are missing, such as CAMERA or
            // BLUETOOTH_CONNECT. It is also reached when nothing is missing but overlay or
            // Bluetooth is not ready; missing is then empty and the request carries no names.
            // context must be an AppCompatActivity here, or the cast throws ClassCastException.
            val activity = context as AppCompatActivity
            val permissionRequest = PermissionKit.rxPermissions(activity).OooO0O0(*missing.toTypedArray())
            // The result goes to ClickActionHandler, imported as PermissionResultAction, with
            // selector 4, both callbacks, the context and servicesReady. It is wrapped in
            // CallbackAdapter selector 29 as the doOnNext consumer.
            val resultCallback = PermissionResultAction(4, permissionGranted, block, context, servicesReady)
            val listener = ResultConsumerAdapter(resultCallback, 29)
            permissionRequest.doOnNext(listener).subscribe()
        }

        /**
         * The unlock gate of paid explore resources (hybrid audio photo, DIY photo, bluetooth
         * popup): [action] runs only when the explore item of [widgetType] (matched by [code]) is
         * free or unlocked for the user (paid, trial still running), or the user is a logged-in
         * VIP; otherwise the VIP purchase page opens and [action] does not run. A missing item
         * or config counts as not free, as on the bluetooth headset page.
         */
        @JvmStatic fun runWithUnlock(context: Context, widgetType: String, code: String, action: () -> Unit) {
            val data: ExploreItemData<*>? = ExploreRepository.getInstance().findItem(widgetType, "small", code)
            val isFree = data?.config?.needShowVipPage(null) == false
            val user: User? = UserManager.instance.user
            // Uses the same four-part login check as canUseLyric. It is evaluated left to right,
            // so the token is read only after the login flag and current user pass, and the cached
            // user last.
            val isVip = AppSettings.get(false, "key_user_wechat_is_login") as Boolean &&
                AppHelper.getCurrentUser() != null &&
                (ApiClient.getCredentials().token as CharSequence).length > 0 &&
                user != null && user.isVip
            if (isFree || isVip) {
                action()
                return
            }
            app.widget4.WidgetHelper.openPurchaseVipPage(context, null)
        }
    }
}
