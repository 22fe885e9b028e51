/*
 * Bundles unrelated callbacks behind one function type. The branch is picked by kind, and payload,
 * extra and owner are cast to the types that branch needs, so a mismatched combination fails with
 * a ClassCastException when invoked. Kind 0 writes a work-phase title and background into a
 * RemoteViews. Kind 2 opens the music app tied to a Bluetooth address, kind 5 saves selected share
 * apps in a coroutine, and kind 6 passes a trimmed folder name on as a save action. Every other
 * kind handles a tutorial item click.
 */
package app.widget.fishwork

import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.ModalBottomSheetState
import app.enums.WidgetActionHandler as AnalyticsDefaultInfo
import app.bluetooth3.BluetoothHeadsetAlertManager
import app.birth.action.ExploreRepository
import app.lanvino.PreferenceKeys
import app.garnonix.GarnoNixSettingHandler
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.dispatch3.DispatchRunnable as RunnableWrapper
import app.folder.action.FolderNameSaveAction
import app.folder.coroutine.FolderWidgetViewModel
import app.hitokoto.widget.TaggedCallback
import app.hybrid.handler.PayWidgetLambda
import app.links.TutorialItem
import app.sharemusic.saveSelectedAppsAction
import app.sharemusic.ShareMusicViewModel
import app.analytics.WidgetUtils as WidgetTrackingHelper
import app.ui.binding.LinearImageTextBinding
import app.ui.binding.rootLayout
import app.ui.labels.ResultDispatcher
import app.ui.material.SearchItemsIndexedContent
import ui.tutorial.WidgetAddTutorialAdapter
import app.user.UserManager
import app.util7.AppHelper
import app.widget.dao.BluetoothAnimationDao
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import app.widget5.WorkPhase
import app.widget.store.WidgetViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.MusicApp
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * p1 is the callback argument: a RemoteViews for kind 0, a list for 5 and a string for 6, while
 * kind 2 and the tutorial branch ignore it.
 */
class WidgetViewUpdater(private val payload: Any?, private val extra: Any?, private val kind: Int, private val owner: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val views = p1 as RemoteViews
                val s = payload as String
                val widget = extra as FishWorkCountdownWidget
                val phase = owner as WorkPhase
                views.setTextViewText(R.id.tvTitle, s)
                widget.statusText = s
                views.setTextViewTextSize(R.id.tvTitle, 1, 12.0f)
                views.setViewVisibility(R.id.layTime, 0)
                // Ordinals 1 and 3 show the ready-to-eat picture, 2 and 4 show the eat-time
                // picture, and any other phase shows the countdown background.
                val drawableRes = when (phase.ordinal) {
                    1, 3 -> R.drawable.ill_widget_fish_ready_eat
                    2, 4 -> R.drawable.ill_widget_fish_eat_time
                    else -> R.drawable.ill_widget_fish_work_countdown_bottom
                }
                views.setImageViewResource(R.id.ivBottomBg, drawableRes)
            }
            2 -> {
                val address = payload as String
                val view = extra as TextView
                val alertManager = owner as BluetoothHeadsetAlertManager
                val userStore = UserManager.getInstance()
                val appSettings = AppSettings.mmkvLazy
                val currentUser = userStore.user
                // The VIP path needs four things: the WeChat login setting must be true, there
                // must be a current user, the token must be non-empty, and the user must be
                // flagged VIP. Failing any of these falls through to the purchase check below.
                val isVip = (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.length > 0 && currentUser != null && currentUser.isVip && ApiClient.getCredentials().token.length > 0 && AppHelper.getCurrentUser() != null
                // Without VIP, the feature stays usable only if the explore item for
                // bluetooth/small exists with a config whose paymentInfo is paid. Each missing
                // step shows the same VIP toast and returns.
                if (!isVip) {
                    val item = ExploreRepository.Companion.getInstance().findItem("bluetooth", "small", "")
                    if (item == null) {
                        ToastUtils.show(view.context.getString(R.string.toast_vip_feature_donot_use))
                        return
                    }
                    val config = item.config
                    if (config == null) {
                        ToastUtils.show(view.context.getString(R.string.toast_vip_feature_donot_use))
                        return
                    }
                    val paymentInfo = config.paymentInfo
                    if (paymentInfo == null || !paymentInfo.isPaid) {
                        ToastUtils.show(view.context.getString(R.string.toast_vip_feature_donot_use))
                        return
                    }
                }
                val repository = WidgetRepository.Companion
                val data = WidgetRepository.getInstance().db.bluetoothAnimationDao().findByAddress(address)
                // An empty musicApp string counts as no app set, just like a missing row, and
                // leads to the settings page below.
                if (data != null && data.musicApp.length > 0) {
                    val app = JsonParser.getInstance().fromJson(MusicApp::class.java, data.musicApp) as MusicApp
                    val intent = view.context.getPackageManager().getLaunchIntentForPackage(app.packageName)
                    // If the package has no launch intent, a not-installed toast naming the app is
                    // shown, and the alert's audio, window and job are left untouched.
                    if (intent == null) {
                        ToastUtils.show(androidx.compose.material3.OooO00o_2.OooOOO(view.context.getString(R.string.toast_not_install), app.name))
                        return
                    }
                    val context = view.context
                    // The alert's audio and window are released before the app is launched, and
                    // its job is cancelled only after the launch.
                    alertManager.releaseAudioAndWindow(context)
                    view.context.startActivity(intent)
                    val job = alertManager.job
                    if (job != null) {
                        job.cancel(null)
                    }
                    return
                }
                ToastUtils.show(view.context.getString(R.string.toast_no_application_set))
                alertManager.releaseAudioAndWindow(view.context)
                AppUtils.startPage(view.context, BluetoothAdvancedSettingActivity::class, null)
                alertManager.job?.cancel(null)
            }
            5 -> {
                val scope = payload as CoroutineScope
                val vm = extra as ShareMusicViewModel
                val sheet = owner as ModalBottomSheetState
                val apps = p1 as List<*>
                // The save runs in the caller's scope, so cancelling that scope can stop it.
                scope.launch {
                    saveSelectedAppsAction(vm, apps as List<io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData>, sheet)
                }
            }
            6 -> {
                val name = (p1 as String).trim()
                // A blank or whitespace-only entry becomes null; for example, "  Work " is passed
                // on as "Work".
                val safeName = if (name.isEmpty()) null else name
                (payload as (Any) -> Unit).invoke(FolderNameSaveAction(extra as FolderWidgetViewModel, safeName, owner as WidgetViewModel))
            }
            else -> {
                val adapter = payload as WidgetAddTutorialAdapter
                val item = extra as TutorialItem
                val holder = owner as LinearImageTextBinding
                // The click is tracked only when an activity can be found for the adapter's
                // context, but the web view opens either way.
                val context = WidgetTrackingHelper.getTrackingActivity(adapter.context)
                if (context != null) {
                    val title = item.title
                    WidgetTrackingHelper.trackEventWithPage("guide_click", context, AnalyticsDefaultInfo(title, 7))
                }
                WidgetHelper.openWebView(adapter.context, item.url(), false, false, false, 382)
                // When the agreement preference reads true, a follow-up runnable for this item is
                // posted to the row 500 ms later.
                if (PreferenceKeys.appAgreement.read()) {
                    holder.rootLayout.postDelayed(RunnableWrapper(27, item, adapter), 500L)
                }
            }
        }
    }
}
