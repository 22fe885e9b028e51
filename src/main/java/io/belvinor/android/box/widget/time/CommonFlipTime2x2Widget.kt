/*
 * Renders a small flip-clock desktop widget. Both render hooks of the base widget go through
 * onRender. onRender reads the stored desktop-widget row for the id, picks a background from the
 * widget style, writes the current date and weekday, and makes a tap open FlipTimeActivity.
 * Nothing is fetched or cached, so each render uses only the clock, settings and the local
 * database. Subclasses pass their own layout and name to the constructor, and can override
 * defaultBg and widgetStyleType to change the background drawable and the style tag sent with the
 * tap.
 */
package io.belvinor.android.box.widget.time

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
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
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.util.Date

/**
 * 闪迁 2x2组件
 */
open class CommonFlipTime2x2Widget(context: Context, @LayoutRes layoutId: Int, widgetName: String) :
    BaseWidget<Any>(context, Common2x2WidgetProvider::class, layoutId, widgetName) {

    /**
     * Sets the layContent background. A TRANSPARENT style gets the rounded transparent shape when
     * the user passes every login, token and VIP check, when showBgState is true, or when the
     * style is not in WidgetTemplates.transparentTemplates. Otherwise it falls back to
     * defaultBg(), as every other style does. appWidgetId is accepted but not read here.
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
                    setRemoteViewBackgroundResource(views, R.id.layContent, defaultBg())
                } else {
                    setRemoteViewBackgroundResource(
                        views,
                        R.id.layContent,
                        R.drawable.shape_rounded_widget_transparent
                    )
                }
            }
            else -> {
                setRemoteViewBackgroundResource(views, R.id.layContent, defaultBg())
            }
        }
    }

    /**
     * The style default is evaluated on each call, so a caller that passes no style gets the
     * stored one for appWidgetId. If that style or its scaleMode is null, no background call is
     * made and the layout's own background stays.
     */
    @Suppress("SetTextI18n")
    suspend fun onRender(
        views: RemoteViews,
        appWidgetId: Int,
        style: WidgetStyle? = getWidgetStyle(appWidgetId),
        showBgState: Boolean = false
    ) {
        val context = WidgetRepository.getInstance()
        // The stored row is read only for its sizeLevel, which becomes widgetDataId on the tap
        // intent and is null when no row exists for this id.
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

        // The formatted date and the weekday go on separate lines, joined by a newline.
        views.setTextViewText(
            R.id.tvBottomTime,
            "$date\n" +
                    getWeekday(this.context)
        )
        // The "type" extra is "LIGHT" unless a subclass overrides widgetStyleType, so one activity
        // can tell which variant was tapped.
        val data = bundleOf("type" to widgetStyleType())
        // requestCode is the widget id, so each placed widget gets its own click action instead of
        // sharing one.
        views.setClickAction(android.R.id.background, FlipTimeActivity::class.java, appWidgetId = appWidgetId,
            requestCode = appWidgetId,
            widgetDataId = widget?.sizeLevel,
            extras = data
        )
    }

    /**
     * Style tag that is read only into the tap extras.
     */
    open fun widgetStyleType(): String {
        return "LIGHT"
    }

    override fun widgetType(): String = "flip-time-22"

    override fun widgetFamily() = "small"

    override suspend fun onRequest(appWidgetId: Int?) {}

    /**
     * Both render hooks ignore any data and draw the same clock, since onRequest loads nothing and
     * cachedData is always null.
     */
    override suspend fun onRenderData(views: RemoteViews, data: Any, appWidgetId: Int) =
        onRender(views, appWidgetId)

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) =
        onRender(views, appWidgetId)

    /**
     * Drawable that layContent gets whenever the transparent shape is not chosen.
     */
    @DrawableRes
    open fun defaultBg(): Int {
        return R.drawable.app_widget_bg_flip_time
    }

    override val cachedData: Any? get() {
        return null
    }

}
