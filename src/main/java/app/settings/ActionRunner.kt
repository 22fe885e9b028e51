/*
 * Runs one app action chosen by the integer id given at construction, such as opening settings or
 * web pages, showing dialogs, sending a broadcast or toggling the notification listener service.
 * The caller builds it with a context and an id, then calls invoke; nothing is cached between
 * calls. Every id except 17 returns Unit, and 17 returns a newly built widget object.
 */
package app.settings

import android.content.Context
import android.content.Intent
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import io.belvinor.android.box.ui.zenteNix.ZenteNixLocationSettingActivity
import io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.widget.dailymood.DailyMood2x2Widget
import app.album.publish.AlbumFriendFragment
import app.album.publish.AlbumFriendsFragment
import app.album.publish.LazyConstantProvider
import app.birth.action.ExploreRepository
import app.bundle.LogDispatcher
import app.log.Logger
import app.bundle.bundleOf
import app.setup.UnitActionInvoker
import app.carcontrol.UiCallbackDispatcher
import android.provider.Settings
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.zentenix.ui2.NotificationListSpec
import app.links.WebUrls
import app.navigation.CommonUtils.startActivityWithExtras
import app.push.core.ToastUtils
import app.setup.PermissionDialogContent
import app.setup.SettingsOpener
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper.toggleNotificationListenerService
import app.widget4.WidgetHelper.isNotificationListenerEnabled
import app.widget4.WidgetHelper.openAppDetailSettings
import app.widget4.WidgetHelper.openWidgetSettingActivity
import app.widget4.WidgetHelper.openUrl
import app.widget4.WidgetHelper.openWebView

/**
 * 实际执行
 */
internal class ActionRunner(
    private val context: Context,
    private val actionId: Int
) : () -> Any {

    /**
     * Exactly one branch runs per call, because the when has no fall-through.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun invoke(): Any {
        // Ids outside 0..28, including negative ones, reach the else branch at the end.
        when (actionId) {
            0 -> {
                openAppDetailSettings(context, context.packageName)
            }

            // Ids 1 and 2 differ only in where the URL comes from; both pass the same three false
            // flags and 510 to openWebView.
            1 -> {
                openWebView(context, WebUrls.protocolUrl(), false, false, false, 510)
            }

            2 -> {
                val url = WebUrls.privacyUrl()
                openWebView(context, url, false, false, false, 510)
            }

            // Ids 3, 4, 5, 6 and 18 all just finish the activity through DeviceUtils with the
            // given context.
            3 -> {
                DeviceUtils.finishActivity(context)
            }

            4 -> {
                DeviceUtils.finishActivity(context)
            }

            5 -> {
                DeviceUtils.finishActivity(context)
            }

            6 -> {
                DeviceUtils.finishActivity(context)
            }

            7 -> {
                openUrl(context, "https://docs.example/doc/feedback")
            }

            // The holder is filled first because the panel takes it at construction, and the panel
            // must exist before the confirm and cancel listeners, which take it as an argument.
            // The holder's title and subtitle stay empty, while the view gets its own title.
            8 -> {
                val view = BackgroundPermissionDialogView(context)
                val holder = DialogHolder()
                holder.title = ""
                holder.items = ArrayList<Any?>()
                holder.subtitle = ""
                holder.listener = UiCallbackDispatcher(24)
                holder.scaleX = 16f
                holder.view = view
                holder.enabled = false
                val panel = BottomSheetPanel(context, holder)
                view.topImageRes = R.drawable.ill_dialog_cancel_system_bg_dialog
                view.confirmString = context.getString(R.string.dialog_cancel_system_bh_app_confirm)
                view.cancelString = context.getString(R.string.dialog_cancel_text)
                view.confirmClickListener = SettingsOpener(panel, context, 4)
                view.title = view.context.getString(R.string.dialog_cancel_system_bh_app_title)
                view.cancelClickListener = UnitActionInvoker(panel, 1)
                view.contentSpanBuilder = PermissionDialogContent(context, view, 2)
                // Called only after every view field above is assigned, and before panel.show.
                view.updateViews()
                panel.show()
            }

            9 -> {
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context, so this branch also works with an application context.
                context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            10 -> {
                // When no matching item is found, the action does nothing.
                val data = ExploreRepository.getInstance().findItem("bluetooth", "small", "")
                if (data != null) {
                    openWidgetSettingActivity(context, data, null)
                }
            }

            11 -> {
                // Ids 11 and 14 show the same tips dialog.
                PermissionDialogHelper.showBluetoothHeadsetTips(context)
            }

            12 -> {
                // The success toast below always follows the flush call, and no outcome of logging
                // or flushing is checked.
                Logger.log(3, null, LazyConstantProvider(7))
                LogDispatcher.flush()
                ToastUtils.show(context.getString(R.string.text_upload_success))
            }

            13 -> {
                // setPackage limits delivery to this app's own receivers, and
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach them even when the app is
                // in the stopped state.
                context.sendBroadcast(
                    Intent().setAction("charging_animation_preview")
                        .setPackage(context.packageName)
                        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                )
            }

            14 -> {
                PermissionDialogHelper.showBluetoothHeadsetTips(context)
            }

            15 -> {
                PermissionDialogHelper.showAddWidgetGuideDialog(context)
            }

            16 -> {
                AppUtils.startPage(context, BluetoothWidgetActivity::class, null)
            }

            17 -> {
                val applicationContext = context.applicationContext
                // This is the only branch with its own return. The widget is built on the
                // application context and handed back instead of Unit.
                return DailyMood2x2Widget(applicationContext)
            }

            18 -> {
                DeviceUtils.finishActivity(context)
            }

            19 -> {
                // The extras are merged into the bundle that holds the fragment class. putAll
                // would overwrite a shared key, but none overlap here. The same intent is passed
                // in three argument positions.
                val extras = bundleOf("from_distance" to true)
                val intent = Intent(context, FragHubActivity::class.java)
                val data = bundleOf("fragment_hub" to AlbumFriendFragment::class.java)
                data.putAll(extras)
                startActivityWithExtras(intent, data, intent, context, intent)
            }

            20 -> {
                // Same launch as id 19, with a different fragment class and one more flag set to
                // false.
                val extras = bundleOf(
                    "from_distance" to true,
                    "edit_profile_is_create" to false
                )
                val intent = Intent(context, FragHubActivity::class.java)
                val data = bundleOf("fragment_hub" to AlbumFriendsFragment::class.java)
                data.putAll(extras)
                startActivityWithExtras(intent, data, intent, context, intent)
            }

            21 -> {
                // The listener check runs only when the setting is true. If either check fails, a
                // tip toast is shown and the same screen as for id 22 opens instead of the list.
                if (AppSettings.get(true, "key_dynamic_island_notification_is_open") &&
                    isNotificationListenerEnabled(context)
                ) {
                    val intent = Intent(context, FragHubActivity::class.java)
                    val data = bundleOf("fragment_hub" to NotificationListSpec::class.java)
                    startActivityWithExtras(intent, data, intent, context, intent)
                } else {
                    ToastUtils.show(context.getString(R.string.toast_dynamic_island_notification_list_tips))
                    AppUtils.startPage(context, ZenteNixTypeSwitchSettingActivity::class, null)
                }
            }

            22 -> {
                AppUtils.startPage(context, ZenteNixTypeSwitchSettingActivity::class, null)
            }

            23 -> {
                AppUtils.startPage(context, ZenteNixLocationSettingActivity::class, null)
            }

            24 -> {
                // The permission screen receives this type string as its only extra.
                val data = bundleOf("type" to "type_necessity_with_dynamic_island")
                AppUtils.startPage(context, PermissionSettingActivity::class, data)
            }

            25 -> {
                // The service is toggled first and then checked again, so the dialog appears only
                // if the listener is still disabled afterwards. Ids 25, 26 and 27 are identical.
                toggleNotificationListenerService(context)
                if (!isNotificationListenerEnabled(context)) {
                    PermissionDialogHelper.showNotificationServiceDialog(context)
                }
            }

            26 -> {
                toggleNotificationListenerService(context)
                if (!isNotificationListenerEnabled(context)) {
                    PermissionDialogHelper.showNotificationServiceDialog(context)
                }
            }

            27 -> {
                toggleNotificationListenerService(context)
                if (!isNotificationListenerEnabled(context)) {
                    PermissionDialogHelper.showNotificationServiceDialog(context)
                }
            }

            28 -> {
                toggleNotificationListenerService(context)
                // Unlike ids 25 to 27, this branch shows the dialog without checking the listener
                // state.
                PermissionDialogHelper.showNotificationServiceDialog(context)
            }

            else -> {
                // Any other id only toggles the listener service, with no follow-up check or
                // dialog.
                toggleNotificationListenerService(context)
            }
        }
        // Every branch except 17 reaches this return.
        return Unit
    }
}
