/*
 * Maps an integer code to a one-shot UI action run against the given Context, such as opening
 * pages, settings screens, URLs or dialogs, showing toasts, or finishing the activity. The caller
 * builds the action with a code and then invokes it. Most branches fall through to the final Unit
 * return, while a few return early with an object built from the context. Codes 5, 12, 15 and the
 * else branch all just finish the activity, and code 16 shows a toast before doing so.
 */
package app.zentenix.ui2

import android.app.DatePickerDialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.WidgetUtils
import app.birth.action.ExploreRepository
import app.birth.util.getContextColor
import app.bootstrap.ValueProvider
import app.data.store.PermissionDialogHelper
import app.links.WebUrls
import app.locale.LanguageManager
import app.navigation.CommonUtils as IntentStarter
import app.pager.sync.SentenceDatePickerListener
import app.push.core.ToastUtils
import app.settings.FishWorkCountdownFragment
import app.widget.NameBox
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.PermissionUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import io.belvinor.android.box.widget.countdown.CountDownDayWidgetProvider
import io.belvinor.android.box.widget.health.CommonNucleicAcidWidget
import io.belvinor.android.box.widget.health.MiuiNucleicAcidWidget
import io.belvinor.android.box.widget.systeminfo.CommonSystemInfo2x2Widget
import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget
import io.belvinor.android.box.widget.weather.BaseWeatherWidget
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * 按 [type] 执行对应的页面跳转、提示或取值操作。
 */
class HomeTabAction(private val context: Context, private val type: Int) : () -> Any? {

    /**
     * Types 22, 25 and 26 return a value; every other type returns Unit. Unknown types finish the
     * activity.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The check runs after the toggle, so the dialog appears only when the listener
                // service is still disabled once the toggle has been applied.
                WidgetHelper.toggleNotificationListenerService(context)
                if (!WidgetHelper.isNotificationListenerEnabled(context)) {
                    PermissionDialogHelper.showNotificationServiceDialog(context)
                }
            }
            1 -> {
                // The page opens, with the tab-type extra telling it which tab to show, only when
                // a medium "english-sentence" widget exists; otherwise a toast asks the user to
                // add one.
                if (WidgetUtils.hasWidget("english-sentence", "medium")) {
                    AppUtils.startPage(
                        context,
                        AgreementActivity::class,
                        bundleOf("home_main_tab_type" to "home_main_tab_type_english_sentence")
                    )
                } else {
                    ToastUtils.show("请添加组件")
                }
            }
            2 -> {
                val extras = bundleOf("need_toolbar" to true)
                val intent = Intent(context, FragHubActivity::class.java)
                // The hub bundle names the fragment class to host, and the toolbar flag is merged
                // into it, so the activity receives both keys in one set of extras.
                val hubBundle = bundleOf("fragment_hub" to FishWorkCountdownFragment::class.java)
                hubBundle.putAll(extras)
                IntentStarter.startActivityWithExtras(intent, hubBundle, intent, context, intent)
            }
            3 -> {
                // Any one of three checks is enough: two look up a widget by type and size, and
                // the third looks up a widget by provider class.
                val hasWidget = WidgetUtils.hasWidget("countdown", "medium") ||
                        WidgetUtils.hasWidget("commemoration-day", "small") ||
                        WidgetUtils.hasWidgetOfClass(context, CountDownDayWidgetProvider::class.java)
                if (hasWidget) {
                    val event = NameBox("home_main_tab_type_event")
                    EventBus.getDefault().post(event)
                }
                // This is the exact complement of the check above, so exactly one of the two paths
                // runs: either the event is posted or the fallback below runs.
                if (!hasWidget) {
                    val matchedItem = ExploreRepository.getInstance().findItem(
                        "countdown",
                        "medium",
                        ""
                    )
                    // CountDownDayActivity opens only if the repository finds a matching countdown
                    // item; otherwise a not-supported toast is shown.
                    if (matchedItem != null) {
                        AppUtils.startPage(context, CountDownDayActivity::class, null)
                    } else {
                        ToastUtils.show(R.string.toast_not_supported_yet)
                    }
                }
            }
            4 -> {
                WidgetHelper.openQqGroupShare(context)
            }
            5 -> {
                DeviceUtils.finishActivity(context)
            }
            6 -> {
                // The current moment serves both as the dialog's initial selection and, below, as
                // maxDate, so future days cannot be picked.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog = DatePickerDialog(
                    context,
                    SentenceDatePickerListener(context),
                    year, month, day
                )
                // Calendar.MONTH is zero-based, so 9 here means the tenth month; hour, minute and
                // second keep the current time of day.
                val startDate = Calendar.getInstance()
                startDate.set(Calendar.YEAR, 2012)
                startDate.set(Calendar.MONTH, 9)
                startDate.set(Calendar.DAY_OF_MONTH, 7)
                datePickerDialog.datePicker.minDate = startDate.timeInMillis
                datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                datePickerDialog.show()
                // The button colours are set after show() because AlertDialog creates its buttons
                // only when the dialog is shown.
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(context.getContextColor(R.color.black))
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            7 -> {
                WidgetHelper.openPurchaseVipPage(
                    context,
                    bundleOf("widget_type" to "network_data")
                )
            }
            8 -> {
                PermissionDialogHelper.showAccessibilityTutorialIfNeeded(context)
            }
            9 -> {
                WidgetHelper.requestOverlayPermission(context)
            }
            10 -> {
                PermissionDialogHelper.showNotificationServiceDialog(context)
            }
            11 -> {
                // The ValueProvider call is passed as a lambda, so it runs only if and when
                // PermissionUtils invokes it.
                PermissionUtils.runWithBgActivityPermission(context) { ValueProvider(3).invoke() }
            }
            12 -> {
                DeviceUtils.finishActivity(context)
            }
            13 -> {
                WidgetHelper.openUrl(context, WebUrls.birthAgreementUrl)
            }
            14 -> {
                WidgetHelper.openWebPage(context)
            }
            15 -> {
                DeviceUtils.finishActivity(context)
            }
            16 -> {
                ToastUtils.show(context.getString(R.string.text_delete_success))
                DeviceUtils.finishActivity(context)
            }
            17 -> {
                val permissionGranted = AppUtils.hasUsageStatsPermission(context)
                if (!permissionGranted) {
                    // runCatching discards any exception from startActivity, so if no activity
                    // handles this settings action, nothing visible happens.
                    runCatching {
                        context.startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
                    }
                } else {
                    // When usage-stats permission is already held, the user only gets a toast
                    // saying the permission has been granted.
                    ToastUtils.show(context.getString(R.string.text_permission_gained))
                }
            }
            // Codes 22, 25 and 26 show no UI and hand the built object back to the caller, which
            // must cast the Any? result itself.
            22 -> return BaseWeatherWidget.createRemoteViews(context)
            25 -> return Typeface.createFromAsset(context.assets, "fonts/jxzk.ttf")
            26 -> return AppWidgetManager.getInstance(context)
            27 -> {
                // The network beta setting selects which host serves the page.
                val mbtiUrl = if (AppSettings.isNetworkBetaEnabled()) "https://h5-beta.toolkit.example/mbti"
                else "https://h5.toolkit.example/mbti"
                WidgetHelper.openUrl(context, mbtiUrl)
            }
            28 -> {
                // A Chinese locale gets the percent-encoded path; any other language gets the
                // English path.
                val copyrightUrl = if (LanguageManager.isChinese())
                    "https://post.community.example/%E7%89%88%E6%9D%83%E7%94%B3%E6%98%8E"
                else "https://post.community.example/copyright-statement/"
                WidgetHelper.openUrl(context, copyrightUrl)
            }
            else -> {
                DeviceUtils.finishActivity(context)
            }
        }
        // Every branch that does not return early ends here, including the branches that finish
        // the activity.
        return Unit
    }
}
