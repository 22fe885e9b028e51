/*
 * Packs a numeric kind and up to two captured values into a no-argument function, so one class can
 * stand in for many separate callbacks. invoke switches on the kind and casts both values to the
 * types that branch expects. It then either performs side effects (dismissing panels or dialogs,
 * starting activities, updating state) and returns Unit, or returns a descriptive string or a
 * render object. Each kind must be paired with values of exactly the expected types, because a
 * mismatch only fails with a ClassCastException when the function runs, not when it is built.
 */
package app.widget4

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems

import com.bradalor.birth.R

import io.belvinor.android.box.admin.BoxAdminReceiver
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.FilmMusicItem
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import io.belvinor.android.box.ui.dialog.WidgetAddPurchaseDialogViewForHuawei
import io.belvinor.android.box.ui.dialog.WidgetAddSubmitAdDialogViewForHuawei
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadCanUserSaveDiyPhoto
import io.belvinor.android.box.widget.music.IpodMusic2x2Widget
import io.belvinor.android.box.widget.photo.WatermarkPhoto4x2Widget
import io.belvinor.android.box.widget.systeminfo.BaseSystemInfoWidget
import io.belvinor.android.webview.hybrid.method.HybridAction

import kotlinx.coroutines.launch

import app.ui.binding.WebViewBinding
import app.charging.compose.ActionDispatcher
import app.data.store.PermissionDialogHelper
import app.desktop.theme.ThemeInstallViewModel
import app.dialog.BottomSheetPanel
import app.dialog.WebRecordFragment
import app.zentenix.ui2.HomeTabAction
import app.hybrid.handler.HybridActionHandler
import app.lifeservice.ui.StateAction
import app.popup.close.HostDialogCloser
import app.popup.lookup.HostDialogLookup
import app.router.request.reasonText
import app.common.ErrorResult
import app.sharemusic.ShareMusicPersonalLoadingCoroutine
import app.sharemusic.ShareMusicPersonalViewModel
import app.wallpaper2.PagingItemCountLambda
import app.pridero.ui.ThemeInstallIconItem
import app.widget.fish.FishWidgetBase
import app.widget.fish.ReminderTask
import app.widget.fishwork.FishWidgetController
import app.widget.fishwork.FishWorkCountdownWidget
import app.widget.fishwork.WidgetScheduleTask
import app.widget.music.MusicWidgetController

class WidgetAction(private val kind: Int, private val first: Any?, private val second: Any?) :
    Function0<Any?> {

    /**
     * The arguments are reordered: rows becomes the kind, width the first value and type the
     * second. For example, (controller, "12", 18) builds kind 18 with "12" as the position.
     */
    constructor(type: Any?, width: String, rows: Int) : this(rows, width, type)

    /** A kind with no captured values, as the debug menu registers it. */
    constructor(kind: Int) : this(kind, null, null)

    /**
     * Every branch returns directly. Any kind without its own case, such as 20 or 22, falls into
     * the else branch that starts a paging load.
     */
    override fun invoke(): Any? {
        when (kind) {
            28 -> {
                val context = first as Context
                val value = (second as State<Boolean>)
                // It toggles the notification listener service and shows the explaining dialog
                // only when the state reads false; when it reads true, nothing happens.
                if (!value.value) {
                    WidgetHelper.toggleNotificationListenerService(context)
                    PermissionDialogHelper.showNotificationServiceDialog(context)
                }
                return Unit
            }
            19 -> {
                val widget = first as FishWorkCountdownWidget
                val result = second as WidgetScheduleTask

                // Each RemoteViews pushed by the widget goes to a CallbackDispatcher built with
                // 27, and the schedule task runs only after pushViews returns.
                val value: (android.widget.RemoteViews) -> Unit = { CallbackDispatcher(27).invoke(it) }
                widget.pushViews(value)
                result.invoke()
                return Unit
            }
            10 -> {
                val dialogPanel = first as BottomSheetPanel
                val result = second as HomeTabAction

                // The panel is dismissed before the tab action runs, the same order as kinds 4, 6,
                // 8 and 9.
                dialogPanel.dismiss()
                result.invoke()
                return Unit
            }
            4 -> {
                val dialogPanel = first as BottomSheetPanel

                val purchaseDialogAction = second as ActionDispatcher
                dialogPanel.dismiss()
                purchaseDialogAction.invoke()
                return Unit
            }
            5 -> {
                val view = first as WidgetAddPurchaseDialogViewForHuawei
                val bundle = second as Bundle
                // Any host dialog found for the view's context is closed first; if the lookup
                // returns null, the add-widget flow still starts.
                val hostDialog = HostDialogLookup.find(view.context)
                if (hostDialog != null) {
                    HostDialogCloser.close(hostDialog)
                }
                WidgetHelper.startAddWidget(view.context, bundle)
                return Unit
            }
            7 -> {
                val view = first as WidgetAddSubmitAdDialogViewForHuawei
                // Unlike kind 5, the bundle may be null here and is passed on unchanged.
                val bundle = second as Bundle?
                val hostDialog = HostDialogLookup.find(view.context)
                if (hostDialog != null) {
                    HostDialogCloser.close(hostDialog)
                }
                WidgetHelper.startAddWidget(view.context, bundle)
                return Unit
            }
            11, 12 -> {
                val purchaseDialogAction = first as () -> Any?
                val dialogPanel = second as BottomSheetPanel

                // These kinds run the action before dismissing the panel, which is the reverse of
                // kinds 4, 6, 8, 9 and 10.
                purchaseDialogAction.invoke()
                dialogPanel.dismiss()
                return Unit
            }
            13 -> {
                val purchaseDialogAction = first as ActionDispatcher
                val dialogPanel = second as BottomSheetPanel

                // This follows the same action-then-dismiss order as kinds 11 and 12, but uses an
                // ActionDispatcher instead of a plain function.
                purchaseDialogAction.invoke()
                dialogPanel.dismiss()
                return Unit
            }
            0 -> {
                val nodeName = first as String
                val themeType = second as app.widget.data.WidgetThemeType
                // The text kinds (0, 1, 2, 17, 18, 21, 24 and 27) return a String built from their
                // two values instead of Unit.
                return "renderRemoteViewWidgetInAppView $nodeName $themeType"
            }
            8, 6 -> {
                val dialogPanel = first as BottomSheetPanel
                // Kinds 6, 8 and 9 behave alike: they dismiss the panel, then run the function and
                // discard its result.
                val action = second as () -> Any?
                dialogPanel.dismiss()
                action.invoke()
                return Unit
            }
            9 -> {
                val dialogPanel = first as BottomSheetPanel
                val action = (second as () -> Any?)
                dialogPanel.dismiss()
                action.invoke()
                return Unit
            }
            3 -> {
                val dialogPanel = (first as BottomSheetPanel)
                val action = (second as BackgroundPermissionDialogView)
                dialogPanel.dismiss()
                val context = action.context
                // Ask the user to activate the device admin receiver used for locking the screen
                runCatching {
                    // Any exception thrown in this block, for example by startActivity, is caught
                    // and dropped, and the branch still returns Unit. When canonicalName is null,
                    // the literal class name is used for the component.
                    val deviceAdmin = ComponentName(
                        "com.bradalor.birth",
                        BoxAdminReceiver::class.java.canonicalName ?: "io.belvinor.android.box.admin.BoxAdminReceiver"
                    )
                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                        putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdmin)
                        putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(R.string.app_widget_lock_screen_desc))
                    }
                    context.startActivity(intent)
                }
                return Unit
            }
            15 -> {
                val hybridServer = first as HybridActionHandler
                val action = second as HybridAction
                // It answers the hybrid action with a success payload whose flag is true.
                hybridServer.host.handleAction(
                    action.resolveSuccessPayload(HybridPayloadCanUserSaveDiyPhoto(true))
                )
                return Unit
            }
            14 -> {
                val dialog = first as AlertDialog
                val hybridServer = second as HybridActionHandler
                // Kinds 14 and 16 do the same thing: dismiss the dialog, then finish the host
                // activity. This requires the hybrid host's context to be a FragHubActivity.
                dialog.dismiss()
                (hybridServer.host.context as FragHubActivity).finish()
                return Unit
            }
            16 -> {
                val dialog = first as AlertDialog
                val hybridServer = second as HybridActionHandler
                dialog.dismiss()
                (hybridServer.host.context as FragHubActivity).finish()
                return Unit
            }
            17 -> {
                val binding = first as WebViewBinding
                val fragment = second as WebRecordFragment
                // The text reports the toolbar's visibility as canNavigateBack, alongside the
                // fragment's enabled flag.
                val canNavigateBack = binding.toolbar.visibility == View.VISIBLE
                return "WebFragment $canNavigateBack ${fragment.enabled}"
            }
            18 -> {
                // Here second is the controller, whose current title fills the url slot, and first
                // is the position string.
                val url = (second as FishWidgetController).currentTitle
                val position = first as String
                return "updateMusicPosition $url $position"
            }
            21 -> {
                val controller = first as MusicWidgetController
                val size = second as Size
                val width = size.width
                val height = size.height
                // For example, Size(200, 100) gives "200  100" with two spaces, because both the
                // trailing and leading literals add one.
                return "Common4x2WidgetProvider $controller loadRoundedBitmap $width " +
                        " $height needSkipMemory：false"
            }
            23 -> {
                val context = (first as Context)
                val widget = (second as BaseSystemInfoWidget)
                // Unlike the text kinds, this returns the render object created for this context
                // and widget.
                return BaseSystemInfoWidget.createSystemInfoRender(context, widget)
            }
            1 -> {
                val html = second as ErrorResult
                val schemeUrl = first as String
                val reason = html.reason
                // The scheme url and the converted reason text end up on separate lines of the
                // message.
                return "error scheme url is $schemeUrl \n the reason is ${reason.reasonText()}"
            }
            24 -> {
                val withNodeHelper = first as WindowManager.LayoutParams?
                val closeAppHelper = second as WindowManager.LayoutParams
                // The old params may be null, which prints as "oldType = null"; the new params
                // must not be null.
                val value: Int? = withNodeHelper?.type
                return "oldType = $value" +
                        " newType = ${closeAppHelper.type}"
            }
            2 -> {
                val webChromeClient = (first as String)
                val invokePlaybackState = (second as MediaController)
                return "BaseWidgetProvider $webChromeClient controller not $invokePlaybackState"
            }
            25 -> {
                val r = (first as FishWidgetBase)
                val webChromeClient = (second as ReminderTask)
                // The rest view is shown before the reminder task runs.
                r.showRest()
                webChromeClient.invoke()
                return Unit
            }
            26 -> {
                val themeInstallViewModel = (first as ThemeInstallViewModel)
                val thumbLoader = (second as MutableState<Any?>)
                // It flips the stored boolean and reads it back, so a true state becomes false and
                // every item below gets isSelected = false.
                thumbLoader.value = !(thumbLoader.value as Boolean)
                val state = thumbLoader.value as Boolean

                // This is a compare-and-set retry: the list is rebuilt from the current value and
                // retried if installStep changed in between, so a concurrent update is not
                // overwritten.
                do {
                    val oldValue = themeInstallViewModel.installStep.value
                    val newList = themeInstallViewModel.installStep.value
                        .map { item: ThemeInstallIconItem -> item.copy(isSelected = state) }
                } while (!themeInstallViewModel.installStep.compareAndSet(oldValue, newList))
                return Unit
            }
            27 -> {
                val url = (first as String)
                // Only the item's name is used, and it is placed beside the first value in the
                // text.
                val position = (second as FilmMusicItem)
                return "requestLyric searchMusic ${position.name} == $url"
            }
            else -> {
                val shareMusicPersonalViewModel = first as ShareMusicPersonalViewModel
                val pagingItems = second as LazyPagingItems<*>
                val itemCount = PagingItemCountLambda(pagingItems, 2)
                // Loading runs on Dispatchers.IO inside viewModelScope, so it is cancelled when
                // the view model is cleared. invoke returns Unit at once without waiting for it.
                shareMusicPersonalViewModel.viewModelScope.launch(
                    kotlinx.coroutines.Dispatchers.IO,
                    block = { ShareMusicPersonalLoadingCoroutine(shareMusicPersonalViewModel, itemCount).run() }
                )
                return Unit
            }
        }
    }
}
