/*
 * Packs ten unrelated callbacks into one no-argument function object. It picks one by caseIndex
 * and reads its inputs from primary, secondary and flag. Cases 0, 1, 2, 7, 8 and the fallback only
 * build log strings from those values. Cases 3 to 6 act instead: they pass a state value to a
 * callback, track a widget click and then run an action, gate a toggle behind login and
 * membership, or show a background-permission bottom sheet. Two constructors fix the case (6 and
 * 2), and the other two take it from the caller, who must supply payloads of the types that case
 * casts to.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.os.Bundle
import android.util.Size
import androidx.compose.material3.OooO00o_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import app.carcontrol.UiCallbackDispatcher
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.enums.AnalyticsEvents
import app.analytics.WidgetUtils
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.lifeservice.ui.StateAction
import app.music.notification.MusicSessionCallback
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.setup.PermissionDialogContent
import app.setup.PermissionRequestAction
import app.track.WidgetInfoProvider
import app.user.UserManager
import app.util7.AppHelper
import app.widget.fishwork.FishWidgetController
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.widget5.BaseWidget
import app.widget7.DistanceWidget
import app.widget.data.DistanceWidgetDbData
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.box.service.NotificationMusicListenerService
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import java.util.ArrayList

/**
 * Shared no-argument callback; [caseIndex] selects which action or log message it produces.
 */
class WidgetActionLambda private constructor(
    val caseIndex: Int,
    val flag: Boolean,
    val primary: Any?,
    val secondary: Any?
) : () -> Any {

    /**
     * Always case 6, with the context as primary and the state as secondary, so invoke shows the
     * background-permission sheet.
     */
    constructor(context: Context, flag: Boolean, state: MutableState<*>) : this(6, flag, context, state)

    /**
     * Always case 2, with the service as primary and the callback as secondary.
     */
    constructor(
        service: NotificationMusicListenerService,
        flag: Boolean,
        context: Context,
        callback: MusicSessionCallback
    ) : this(2, flag, service, callback)

    /**
     * Both public forms pass the index straight through and differ only in argument order. Nothing
     * checks that the payload types match the index, so a mismatch fails with ClassCastException
     * inside invoke.
     */
    constructor(primary: Any?, secondary: Any?, flag: Boolean, caseIndex: Int) :
        this(caseIndex, flag, primary, secondary)

    constructor(flag: Boolean, primary: Any?, secondary: Any?, caseIndex: Int) :
        this(caseIndex, flag, primary, secondary)

    /**
     * flag is read once, and every branch uses it either as a printed value or as the switch for
     * that case's behaviour.
     */
    override operator fun invoke(): Any {
        val i = caseIndex
        val flag = this.flag
        return when (i) {
            0 -> {
                val appScreen = primary as AppScreen
                val shoppingApp = secondary as ShoppingApp
                // Concatenates the labels and values and then appends the flag, so the message
                // ends in, for example, inDetail=true.
                OooO00o_2.OooOo0o(
                    "App Screen className => ",
                    appScreen.className,
                    " detailClassName => ",
                    shoppingApp.activityName,
                    " inDetail="
                ).append(flag).toString()
            }
            1 -> {
                val intent = primary as Intent
                val str = secondary as String
                val extras: Bundle? = intent.extras
                // Either value may be null, and the template then prints the text null rather than
                // failing.
                val stringExtra = intent.getStringExtra("web_tool_bar")
                "START_WEBVIEW $extras $stringExtra  $str $flag"
            }
            2 -> {
                val it = primary as NotificationMusicListenerService
                val callback = secondary as MusicSessionCallback
                // flag2 is true only when the service's last state and the pending flag of
                // FishWidgetController both equal flag. For example, flag=true, state=true and
                // pending=false give false.
                val flag2 = it.lastBooleanState == flag && FishWidgetController.pending == flag
                val mediaController: MediaController? = it.currentController
                val it2 = callback.controller
                val packageName = it2.packageName
                "registerSessionCallbacks startFilmMusicHelperIfNeed $flag2 $mediaController  $it2 $packageName isPlaying:$flag "
            }
            3 -> {
                val func1 = primary as (Any?) -> Unit
                val mutableState = secondary as MutableState<Any?>
                // The callback receives the state's current value only when flag is set; otherwise
                // this case does nothing.
                if (flag) {
                    func1.invoke(mutableState.value)
                }
                Unit
            }
            4 -> {
                val info = primary as WidgetInfoProvider
                val action = secondary as () -> Any?
                if (flag) {
                    val localAnalyticsTracker: ProvidableCompositionLocal<*> = AnalyticsEvents.LocalAnalyticsTracker
                    WidgetUtils.trackEventWithPage(
                        "edit_widget_click",
                        info,
                        info.getConfigureAction()
                    )
                } else {
                    val localAnalyticsTracker2: ProvidableCompositionLocal<*> = AnalyticsEvents.LocalAnalyticsTracker
                    WidgetUtils.trackEventWithPage(
                        "create_widget_click",
                        info,
                        info.getConfigureAction()
                    )
                }
                // The action runs after tracking in both branches, so the event is recorded before
                // the action starts.
                action.invoke()
                Unit
            }
            5 -> {
                val context = primary as Context
                val func12 = secondary as (Boolean) -> Unit
                UserManager.getInstance()
                val mmkvLazy = AppSettings.mmkvLazy
                // Proceeds only when the stored login flag is set (default false); otherwise
                // control falls straight through to the login page.
                if (AppSettings.get(false, "key_user_wechat_is_login")) {
                    var currentUser = AppHelper.currentUser
                    if (currentUser == null) {
                        // A missing or unreadable cached user counts as not logged in
                        currentUser = runCatching {
                            JsonParser.getInstance().fromJson(
                                User::class.java,
                                AppSettings.get("", "key_user_data")
                            ) as User?
                        }.getOrNull()
                    }
                    // Both a user object and a non-empty token are required, and if either is
                    // missing the user is sent to the login page below.
                    if (currentUser != null && ApiClient.getCredentials().token.length > 0) {
                        // Non-members get a toast and the purchase page, and the callback is not
                        // called.
                        if (!PermissionDialogHelper.canUseLyric()) {
                            ToastUtils.showToast("会员功能，请开通")
                            WidgetHelper.openPurchaseVipPage(context, null)
                            return Unit
                        }
                        // Members get the toggled value, so flag=true passes false.
                        func12.invoke(!flag)
                        return Unit
                    }
                }
                WidgetHelper.openLoginPage(context, null)
                Unit
            }
            6 -> {
                val context = primary as Context
                val mutableState = secondary as MutableState<Any?>
                // Both actions wrap the same state and are handed together to the confirm and
                // cancel listeners.
                val action2 = StateAction(
                    mutableState,
                    4
                )
                val action3 = StateAction(
                    mutableState,
                    5
                )
                val backgroundPermissionDialogView = BackgroundPermissionDialogView(context)
                // The holder carries the custom view into the bottom sheet and is filled before
                // BottomSheetPanel is built from it.
                val dialogHolder = DialogHolder()
                dialogHolder.title = ""
                dialogHolder.items = ArrayList<Any?>()
                dialogHolder.subtitle = ""
                dialogHolder.listener = UiCallbackDispatcher(24)
                dialogHolder.scaleX = 16f
                dialogHolder.view = backgroundPermissionDialogView
                dialogHolder.enabled = false
                // The panel is created before the listeners because both listeners receive it,
                // along with flag and the two actions.
                val bottomSheetPanel = BottomSheetPanel(context, dialogHolder)
                backgroundPermissionDialogView.topImageRes = R.drawable.ill_dialog_ignore_tips
                backgroundPermissionDialogView.confirmString = context.getString(R.string.dialog_permission_background_confirm_6)
                backgroundPermissionDialogView.confirmClickListener = (
                    PermissionRequestAction(
                        context,
                        bottomSheetPanel,
                        flag,
                        action2,
                        action3
                    )
                )
                backgroundPermissionDialogView.title = backgroundPermissionDialogView.context.getString(R.string.dialog_permission_background_title1)
                backgroundPermissionDialogView.cancelClickListener = (
                    PermissionRequestAction(
                        bottomSheetPanel,
                        flag,
                        context,
                        action2,
                        action3,
                        1
                    )
                )
                backgroundPermissionDialogView.contentSpanBuilder = (
                    PermissionDialogContent(
                        context,
                        backgroundPermissionDialogView,
                        0
                    )
                )
                // Runs only after every view field above is assigned, and show comes last.
                backgroundPermissionDialogView.updateViews()
                bottomSheetPanel.show()
                Unit
            }
            7 -> {
                val str2 = primary as String
                val str3 = secondary as String
                OooO00o_2.OooOo0o(
                    "findWidgetFromWidgetType ",
                    str2,
                    "  ",
                    str3,
                    " "
                ).append(flag).toString()
            }
            8 -> {
                val baseWidget = primary as BaseWidget<*>
                val size = secondary as Size
                "Common4x2WidgetProvider $baseWidget loadRoundedBitmap ${size.getWidth()}  ${size.getHeight()} needSkipMemory：$flag"
            }
            else -> {
                // Reached for any index other than 0 to 8, including negative ones.
                val distanceWidget = primary as DistanceWidget
                val distanceWidgetDbData = secondary as DistanceWidgetDbData
                // The two checks are separate: z2 looks only at a null distance, while
                // isDistanceUnknown is the data object's own test.
                val z2 = distanceWidgetDbData.distance == null
                val isDistanceUnknown = distanceWidgetDbData.isDistanceUnknown()
                "$distanceWidget hasNoDistance:$z2   hasNoDistance:$isDistanceUnknown isPreview $flag"
            }
        }
    }
}
