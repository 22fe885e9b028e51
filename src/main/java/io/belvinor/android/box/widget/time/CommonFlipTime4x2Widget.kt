/*
 * Renders the medium 4x2 flip-clock widget in the same way as the 2x2 variant. Both render hooks
 * go through onRender, which looks up the stored desktop-widget row, picks a background from the
 * style's scaleMode, shows the current date and weekday, and makes a tap open FlipTimeActivity.
 * The layout, widget name and fallback background drawable are fixed here rather than passed in or
 * overridable. The tap sends no style extras, and nothing is fetched or cached.
 */
package io.belvinor.android.box.widget.time

import android.content.Context
import android.widget.RemoteViews
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.user.UserManager
import app.util7.AppHelper
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.widget4.AppUtils.getDateFormat
import app.widget4.DeviceInfo.getWeekday
import app.widget4.setRemoteViewBackgroundResource
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.ui.FlipTimeActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.util.Date

/**
 * 闪迁 4x2组件
 */
open class CommonFlipTime4x2Widget(context: Context) : BaseWidget<Any>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_flip_time_4x2,
    "flip-time"
) {

    /**
     * Picks the layContent background. TRANSPARENT uses the rounded transparent shape when the
     * user passes all login, token and VIP checks, when showBgState is true, or when the style is
     * not a listed transparent template. In every other case it uses the fixed flip-time drawable.
     */
    private suspend fun renderBackgroundFromStyle(
        views: RemoteViews,
        style: WidgetThemeType,
        appWidgetId: Int,
        showBgState: Boolean = false
    ) {
        when (style) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()
                // Without a logged-in VIP user, transparent templates keep the default background
                if (
                    !(AppSettings.get<Boolean>(
                        false,
                        "key_user_wechat_is_login"
                    ) == true &&
                            AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty() &&
                            userManager.user?.isVip == true &&
                            ApiClient.getCredentials().token.isNotEmpty() &&
                            AppHelper.getCurrentUser() != null) &&
                    (WidgetTemplates.transparentTemplates.contains(style) && !showBgState)
                ) {
                    setRemoteViewBackgroundResource(
                        views,
                        R.id.layContent,
                        R.drawable.app_widget_bg_flip_time
                    )
                } else {
                    setRemoteViewBackgroundResource(
                        views,
                        R.id.layContent,
                        R.drawable.shape_rounded_widget_transparent
                    )
                }
            }
            else -> {
                setRemoteViewBackgroundResource(
                    views,
                    R.id.layContent,
                    R.drawable.app_widget_bg_flip_time
                )
            }
        }
    }

    /**
     * With no style argument, the stored style for appWidgetId is looked up on each call. When
     * that style or its scaleMode is null, the background is left as the layout defines it.
     */
    @Suppress("SetTextI18n")
    suspend fun onRender(
        views: RemoteViews,
        appWidgetId: Int,
        style: WidgetStyle? = getWidgetStyle(appWidgetId),
        showBgState: Boolean = false
    ) {
        val context = WidgetRepository.getInstance()
        // Only sizeLevel is used from this row, as the tap's widgetDataId. It is null when no
        // desktop-widget row matches the id.
        val widget =
            (WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl).getByAppWidgetId(
                appWidgetId
            )

        val themeType = style?.scaleMode
        if (themeType != null) {
            renderBackgroundFromStyle(views, themeType, appWidgetId, showBgState)
        }

        val now = Date()
        val date = getDateFormat().format(now)
        views.setTextViewText(
            R.id.tvBottomTime, "$date ${getWeekday(this.context)}"
        )
        // requestCode equals the widget id, so each placed widget keeps its own click action.
        views.setClickAction(android.R.id.background, FlipTimeActivity::class.java, appWidgetId = appWidgetId,
            requestCode = appWidgetId,
            widgetDataId = widget?.sizeLevel
        )
    }


    override fun widgetType(): String {
        return "flip-time-42"
    }

    override fun widgetFamily() = "medium"

    override suspend fun onRequest(appWidgetId: Int?) {}

    /**
     * data is ignored; both hooks redraw from the clock and database alone, since onRequest is
     * empty and cachedData is null.
     */
    override suspend fun onRenderData(views: RemoteViews, data: Any, appWidgetId: Int) =
        onRender(views, appWidgetId)

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) =
        onRender(views, appWidgetId)

    override val cachedData: Any? get() {
        return null
    }
}
