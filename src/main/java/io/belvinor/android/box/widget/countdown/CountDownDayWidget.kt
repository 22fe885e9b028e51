/*
 * Drives a medium countdown widget that shows a themed background and opens the app's event tab
 * when tapped. onRequest loads the countdown event list from AppSettings into cachedData. Both
 * render paths pass their list to render. onRenderData uses the data it is given, while
 * onRenderDefault uses cachedData, so a default render only draws after a request has filled it.
 * render picks one of three backgrounds from the factory's colorTheme and attaches the background
 * click. pattern reads the widget's stored theme from the countdown DAO.
 */
package io.belvinor.android.box.widget.countdown

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget.dao.CountDownWidgetDaoImpl
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget5.BaseWidget
import com.bradalor.birth.R
import countdown2.CountDownItemFactory
import io.belvinor.android.box.data.CountDownEvent
import io.belvinor.android.box.main.AgreementActivity

class CountDownDayWidget(
    context: Context
) : BaseWidget<List<CountDownEvent>>(
    context,
    CountDownDayWidgetProvider::class,
    R.layout.app_widget_count_down_day,
    widgetName = "count_down_day"
) {

    /**
     * The factory's colorTheme selects which background drawable render applies.
     */
    private val countDownWidgetHelper = CountDownItemFactory(context)
    /**
     * Stays null until onRequest runs, and render does nothing with a null list.
     */
    override var cachedData: List<CountDownEvent>? = null

    /**
     * appWidgetId is ignored, so every instance gets the same event list.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
        cachedData = AppSettings.getCountDownEvents()
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "countdown"
    }

    override suspend fun onRenderData(
        views: RemoteViews,
        data: List<CountDownEvent>,
        appWidgetId: Int
    ) {
        render(views, appWidgetId, data)
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        render(views, appWidgetId, cachedData)
    }

    /**
     * Shared by both render paths, so data and default renders produce identical views for the
     * same list.
     */
    private suspend fun render(views: RemoteViews, appWidgetId: Int, events: List<CountDownEvent>?) {
        // A null list skips both the background and the click action, leaving the views as they
        // came in.
        if (events != null) {
            // Values 0, 1 and 2 map to theme1, theme2 and theme3. Any other value leaves the image
            // as the layout defined it.
            when (countDownWidgetHelper.colorTheme) {
                0 -> {
                    views.setImageViewResource(
                        R.id.ivImage,
                        R.drawable.app_widget_bg_count_down_theme1
                    )
                }

                1 -> {
                    views.setImageViewResource(
                        R.id.ivImage,
                        R.drawable.app_widget_bg_count_down_theme2
                    )
                }

                2 -> {
                    views.setImageViewResource(
                        R.id.ivImage,
                        R.drawable.app_widget_bg_count_down_theme3
                    )
                }
            }
            // When getDesktopDbData returns null, widgetSize is null and is passed on as null.
            val appWidget = getDesktopDbData(appWidgetId)
            val isDark = DeviceInfo.defaultAddressBase
            val widgetSize = appWidget?.sizeLevel
            val bundle = bundleOf(
                "home_main_tab_type" to "home_main_tab_type_event"
            )
            // A tap on the whole background starts AgreementActivity in a new task and clears
            // activities above it. appWidgetId fills two argument positions, and the bundle
            // carries the event-tab selection.
            views.setClickAction(android.R.id.background,
                AgreementActivity::class.java,
                appWidgetId,
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                appWidgetId,
                widgetSize,
                bundle,
                fromSettingPage = false
            )
        }
    }

    /**
     * Gives the text "null" when no row exists for the id, because toString on a null receiver
     * returns "null".
     */
    override fun pattern(appWidgetId: Int): String {
        val scope = WidgetRepository.valueProviderLazy
        val appWidget = (WidgetRepository.getInstance()
            .db
            .countDownWidgetDao() as CountDownWidgetDaoImpl)
            .getById(appWidgetId)
        return appWidget?.theme.toString()
    }
}
