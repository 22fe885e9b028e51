/*
 * Renders a 4x2 home-screen widget that counts down to the end of a nucleic acid sample's validity
 * and colours the countdown by status. queryDbData loads the stored row for a widget id, and
 * render then turns the sample time and interval into four digit cells and two unit labels. It
 * picks an expired, about-to-expire or valid look and wires click actions to NucleicAcidActivity
 * and to the code shortcuts. It applies the background last. The background step reads login and
 * VIP state from app settings, API credentials and the user manager to decide whether a
 * transparent template may be shown.
 */
package io.belvinor.android.box.widget.health

import app.data.repository.WidgetRepository

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.birth.util.getContextColor
import app.bundle.bundleOf
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.user.UserManager
import app.util7.AppHelper
import app.widget.data.NucleicAcidDbData
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.widget4.setRemoteViewBackgroundResource
import app.widget4.setRemoteViewColorFilter
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.util.Calendar

/**
 * Binds the shared nucleic acid widget behaviour to the 4x2 provider and layout, with
 * NucleicAcidDbData rows driving each render.
 */
class CommonNucleicAcidWidget2(context: Context) :
    BaseNucleicAcid2Widget<NucleicAcidDbData>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_widget_nucleic_acid_4x2,
    ) {

    /**
     * Type key this widget hands to its base class.
     */
    override fun widgetType(): String {
        return "nucleic-acid-2"
    }

    /**
     * Stored row keyed by the widget id; when none comes back, render draws nothing.
     */
    override fun queryDbData(appwidgetId: Int): NucleicAcidDbData? {
        return WidgetRepository.getInstance().db.nucleicAcidDao().findById(appwidgetId)
    }

    override fun RemoteViews.render(appWidgetId: Int, dataProvider: NucleicAcidDbData?, styleData: WidgetStyle?, isPreview: Boolean) {
        // With null data no view is touched, so the layout keeps whatever it already shows.
        if (dataProvider != null) {
            val interval = dataProvider.interval
            setViewVisibility(R.id.layDetail, View.VISIBLE)

            // 计算倒计时
            val dueCalendar = Calendar.getInstance()
            // The deadline is the sample time plus interval hours; Calendar.add handles day and
            // month rollover.
            dueCalendar.timeInMillis = dataProvider.time
            dueCalendar.add(Calendar.HOUR, interval)
            val diffMill = dueCalendar.timeInMillis - System.currentTimeMillis()
            var unit1 = "小时"
            val unit2: String
            val time1: String
            val time2: String
            val time3: String
            val time4: String
            // More than 72 whole hours left switches to days plus hours, otherwise hours plus
            // minutes. For example, 100 hours left gives days 4 and hours 4, shown as 0 4 days 0 4
            // hours. Exactly 72h59m truncates to 72, which is not greater than 72, so it stays in
            // hours.
            if (diffMill / 3600000L > 3 * 24L) {
                unit1 = "天"
                unit2 = "小时"
                val days = diffMill / 86400000L
                // Each value splits into a tens digit and a units digit. A negative value shows 0
                // in the tens cell, and coerceAtLeast turns a negative unit into 0, so a passed
                // deadline reads all zeros. 123 days gives cells 12 and 3.
                time1 = if (days < 10L) "0" else (days / 10).toString()
                time2 = (days % 10).coerceAtLeast(0L).toString()
                val hours = diffMill % 86400000L / 3600000L
                time3 = if (hours < 10L) "0" else (hours / 10).toString()
                time4 = (hours % 10).coerceAtLeast(0L).toString()
            } else {
                unit2 = "分"
                // Example: 25h30m left gives hours 25, shown as 2 and 5, and minutes 30, shown as
                // 3 and 0.
                val hours = diffMill / 3600000L
                time1 = if (hours < 10L) "0" else (hours / 10).toString()
                time2 = (hours % 10).coerceAtLeast(0L).toString()
                val minutes = diffMill % 3600000L / 60000L
                time3 = if (minutes < 10L) "0" else (minutes / 10).toString()
                time4 = (minutes % 10).coerceAtLeast(0L).toString()
            }
            // 判断核酸过期
            val isExpired = diffMill < 0
            // 判断即将过期
            val isToExpire: Boolean

            // 提前截止时间
            dueCalendar.add(Calendar.HOUR, -dataProvider.timeToReport)
            // The calendar is shifted cumulatively, so this date is the deadline minus
            // timeToReport hours. It must be formatted before the further 12-hour shift below, or
            // the tip would show the warning time instead.
            val dateText: String = format.format(dueCalendar.timeInMillis)

            // 根据阴性有效期计算是否即将过期
            dueCalendar.add(Calendar.HOUR, -12)
            // Warning starts 12 hours before the report cutoff. For example, with interval 48 and
            // timeToReport 6, the cutoff is 42 hours after sampling, and the warning begins at 30
            // hours.
            isToExpire = dueCalendar.timeInMillis - System.currentTimeMillis() < 0

            setTextViewText(R.id.time1, time1)
            setTextViewText(R.id.time2, time2)
            setTextViewText(R.id.time3, time3)
            setTextViewText(R.id.time4, time4)
            setTextViewText(R.id.unit1, unit1)
            setTextViewText(R.id.unit2, unit2)
            // refresh
            val sizeLevelData = getDesktopDbData(appWidgetId)
            // Health code, refresh and main clicks are wired only when the desktop row exists; the
            // site, route and vehicle shortcuts below are wired regardless.
            if (sizeLevelData != null) {
                setHealthCodeClick(appWidgetId, sizeLevelData.sizeLevel, R.id.layHealthCode)
                // Request codes are scaled by the widget id so each widget instance gets its own
                // code for this action. The refresh extra marks the launch as a refresh request.
                setClickAction(R.id.layRefresh, NucleicAcidActivity::class.java,
                    refreshClickRequestCodeBase * appWidgetId,
                    appWidgetId = appWidgetId,
                    widgetDataId = sizeLevelData.sizeLevel,
                    extras = bundleOf("widget_nucleic_acid_refresh" to true),
                    fromSettingPage = false)
                setClickAction(R.id.layMain, NucleicAcidActivity::class.java,
                    commonClickRequestCodeBase * appWidgetId,
                    appWidgetId = appWidgetId,
                    widgetDataId = sizeLevelData.sizeLevel,
                    fromSettingPage = false)
            }
            // 扫码亭、路线码、车辆码
            setSiteCodeClick(appWidgetId, R.id.layScanCode)
            setRouteCodeClick(appWidgetId, R.id.layRouteCode)
            setVehicleCodeClick(appWidgetId, R.id.layRidingCode)
            // Expired is checked first because a passed deadline also satisfies isToExpire;
            // reordering would show the warning look for expired samples.
            if (isExpired) {
                setTextViewText(R.id.tvInterval, "核酸采样过期")
                setTextColor(R.id.tvInterval, getContextColor(context, R.color.color_F2685E))
                setRemoteViewBackgroundResource(R.id.time1, R.drawable.shape_rounded_4_time_item_invalid)
                setRemoteViewBackgroundResource(R.id.time2, R.drawable.shape_rounded_4_time_item_invalid)
                setRemoteViewBackgroundResource(R.id.time3, R.drawable.shape_rounded_4_time_item_invalid)
                setRemoteViewBackgroundResource(R.id.time4, R.drawable.shape_rounded_4_time_item_invalid)
                setTextColor(R.id.tvRefresh, getContextColor(context, R.color.color_F2685E))
                setRemoteViewColorFilter(R.id.ivRefresh, getContextColor(context, R.color.color_F2685E))
                setTextViewText(R.id.tvTip, "请前往附近检测站采样")
            } else if (isToExpire) {
                setTextViewText(R.id.tvInterval, "核酸采样即将过期")
                setTextColor(R.id.tvInterval, getContextColor(context, R.color.color_E7A90C))
                setRemoteViewBackgroundResource(R.id.time1, R.drawable.shape_rounded_4_time_item_warning)
                setRemoteViewBackgroundResource(R.id.time2, R.drawable.shape_rounded_4_time_item_warning)
                setRemoteViewBackgroundResource(R.id.time3, R.drawable.shape_rounded_4_time_item_warning)
                setRemoteViewBackgroundResource(R.id.time4, R.drawable.shape_rounded_4_time_item_warning)
                setTextColor(R.id.tvRefresh, getContextColor(context, R.color.color_E7A90C))
                setRemoteViewColorFilter(R.id.ivRefresh, getContextColor(context, R.color.color_E7A90C))
                setTextViewText(R.id.tvTip, dateText)
            } else {
                setTextViewText(R.id.tvInterval, "${interval}小时核酸阴性")
                setTextColor(R.id.tvInterval, getContextColor(context, R.color.color_4E9F3D))
                setRemoteViewBackgroundResource(R.id.time1, R.drawable.shape_rounded_4_time_item_valid)
                setRemoteViewBackgroundResource(R.id.time2, R.drawable.shape_rounded_4_time_item_valid)
                setRemoteViewBackgroundResource(R.id.time3, R.drawable.shape_rounded_4_time_item_valid)
                setRemoteViewBackgroundResource(R.id.time4, R.drawable.shape_rounded_4_time_item_valid)
                setTextColor(R.id.tvRefresh, getContextColor(context, R.color.color_4E9F3D))
                setRemoteViewColorFilter(R.id.ivRefresh, getContextColor(context, R.color.color_4E9F3D))
                setTextViewText(R.id.tvTip, dateText)
            }
            // 背景色
            renderBackgroundFromStyle(styleData, isPreview)
        }
    }

    private fun RemoteViews.renderBackgroundFromStyle(
        styleData: WidgetStyle?,
        isPreview: Boolean = false
    ) {
        // With no style or no theme colour, every secondary label falls back to the same grey.
        setTextColor(R.id.tvTime, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.unit1, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.unit2, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.tvTip, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.tvHealthCode, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.tvScanCode, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.tvRouteCode, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        setTextColor(R.id.tvRidingCode, styleData?.themeColor ?: getContextColor(context, R.color.color_87807D))
        // A null style or any non-transparent mode gets the white background.
        when(styleData?.scaleMode) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()
                // 微信已登录：有用户信息且 token 不为空
                val isLogin = AppSettings.get(false, "key_user_wechat_is_login") &&
                    (AppHelper.currentUser ?: readSavedUser()) != null &&
                    ApiClient.getCredentials().token.isNotEmpty()
                // VIP additionally requires the user manager's user to be flagged VIP; the token
                // and user checks repeat those in isLogin.
                val isLoginVip = isLogin &&
                    userManager.user?.isVip == true &&
                    ApiClient.getCredentials().token.isNotEmpty() &&
                    (AppHelper.currentUser ?: readSavedUser()) != null
                // Previews skip this gate and always show the transparent drawable, so a picker
                // can display the template to users who cannot apply it.
                if (!isLoginVip && styleData.scaleMode in WidgetTemplates.transparentTemplates && !isPreview) {
                    setWhiteBackground(this)
                } else {
                    setRemoteViewBackgroundResource(R.id.layMain, R.drawable.bg_widget_transparent_329_155)
                }
            }
            else -> setWhiteBackground(this)
        }
    }

    // 从本地保存的 JSON 读取用户，解析失败时为 null
    private fun readSavedUser(): User? = runCatching {
        // Can run twice per transparent render, once per login check, whenever
        // AppHelper.currentUser is null.
        val json = AppSettings.get("", "key_user_data")
        JsonParser.getInstance().fromJson(User::class.java, json)
    }.getOrNull()

    /**
     * Shared fallback for non-transparent styles and for transparent templates the user is not
     * entitled to.
     */
    private fun setWhiteBackground(views: RemoteViews) {
        views.setRemoteViewBackgroundResource(
            R.id.layMain,
            R.drawable.bg_widget_white_329_155
        )
    }

}
