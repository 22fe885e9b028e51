/*
 * A callable check that returns whether the widget is now on the launcher and runs the success
 * side effects when it is. On MIUI with a non-null widgetId, it first takes the last app widget id
 * of the widget's provider and records it in the repository if the database has no row for that
 * id. The return value comes only from widgetInfo.isAdded. On true, it calls onAdded, counts a
 * feature use, may open the agreement screen, tracks the event, refreshes all widgets, logs, and
 * may toast. Because callers poll it, these effects repeat on every call that returns true.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.bradalor.birth.R
import app.log.Logger
import app.ads.AdPolicyMessage
import app.analytics.WidgetUtils
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.flags.FeatureFlags
import app.boot.ActionLambda as WidgetTrackData
import app.widget5.BaseWidget
import app.widget5.WidgetRegistry
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.Common22WidgetActivity
import io.belvinor.android.box.ui.Common42WidgetActivity

/**
 * Implements () -> Boolean, so callers invoke an instance like a function, for example
 * checkAdded().
 */
class AddWidgetToDesktop(
    private val widgetId: Int?,
    private val context: Context,
    private val widgetInfo: BaseWidget<*>,
    private val itemData: ExploreItemData<*>,
    private val fromDesktop: Boolean,
    private val onAdded: () -> Unit,
    private val showAgreement: Boolean,
    private val showSuccessToast: Boolean,
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (DeviceUtils.isMiui() && widgetId != null) {
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            val widgetName = ComponentName(context, widgetInfo.provider.java)
            // lastOrNull takes the final id in the returned array. An empty array gives null, and
            // nothing is recorded.
            val appWidgetId = mAppWidgetManager.getAppWidgetIds(widgetName).lastOrNull()
            val needInsert = appWidgetId?.let { id ->
                WidgetRepository
                    .getInstance()
                    .db
                    .desktopWidgetDao()
                    .getByAppWidgetId(id) == null
            } ?: false
            // When appWidgetId is null, needInsert is false, so the fallback value 1 is never
            // passed to recordWidget.
            val insertInfo = needInsert to (appWidgetId ?: 1)
            if (insertInfo.first) {
                WidgetRepository.getInstance().recordWidget(fromDesktop, insertInfo.second, itemData.widgetType, widgetId, itemData.widgetFamily)
            }
        }
        return if (widgetInfo.isAdded(widgetId)) {
            onAdded()
            AppSettings.incrementFeatureUseCount()
            // The agreement screen opens only when showAgreement is set and the alpha flag is off.
            if (showAgreement && !FeatureFlags.isAlphaEnabled()) {
                // Maps widgetType to the home tab to open. For example, "network_data" also passes
                // system_info_index 4, and "watermark-photo" passes widgetId under "id", which can
                // be null. Unlisted types get an empty bundle.
                val bundle: Bundle = when (itemData.widgetType) {
                    "network_data" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_system_info", "system_info_index" to 4)
                    }

                    "systemInfoOS",
                    "systemInfo-dark",
                    "systemInfo-light",
                    "electric-fan",
                    "electric-fan-sys-info",
                    "systemInfo" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_system_info")
                    }

                    "hitokoto-red",
                    "hitokoto-light",
                    "hitokoto-dark" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_hitokoto")
                    }

                    "countdown",
                    "commemoration-day" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_event")
                    }

                    "watermark-photo" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_water_mark_photo", "id" to widgetId)
                    }

                    "fiwoco",
                    "fiwomo" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_fish_setting")
                    }

                    "sentence" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_sentence")
                    }

                    "movie-calendar" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_movie_calendar")
                    }

                    "car" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_main_info")
                    }

                    "birth" -> {
                        bundleOf("home_main_tab_type" to "home_main_tab_type_birth")
                    }

                    else -> {
                        bundleOf()
                    }
                }
                AppUtils.startPage(context, AgreementActivity::class, bundle)
            }
            val page = WidgetUtils.getTrackingActivity(context)
            page?.let {
                WidgetUtils.trackEventWithPage(
                    "add_to_desktop_click", it,
                    WidgetTrackData(itemData.widgetType, itemData.trackWidgetSizeType(), 12)
                )
            }
            // After a confirmed add, every registered widget is asked to update.
            WidgetRegistry.requestUpdateAll()
            Logger.log(null, AdPolicyMessage(showSuccessToast, 10) as () -> Any?)
            // The success toast is skipped while either widget configuration activity is on top,
            // even when showSuccessToast is true.
            if (AppLifecycle.getTopBaseActivity() !is Common22WidgetActivity &&
                AppLifecycle.getTopBaseActivity() !is Common42WidgetActivity &&
                showSuccessToast
            ) {
                Toast.makeText(context, context.getString(R.string.toast_widget_add_success), Toast.LENGTH_SHORT).show()
            }
            true
        } else false
    }
}
