/*
 * Renders a medium shortcut widget with a clock image, a weekday line and four tappable tiles for
 * screen lock, scan code, pay code and riding code. onRenderContent draws the clock and picks the
 * day, text and icon colors from the foreground appearance and the setting's selectedStyle. It
 * then tints the icons and applies light or dark tile backgrounds. Last, it wires each tile's
 * click and a tap on the whole widget that opens the settings screen.
 */
package io.belvinor.android.box.widget.shortcut

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import app.widget.data.ShortcutToolDbData
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

/**
 * Binds this renderer to Common4x2WidgetProvider and the 4x2 shortcut layout through the base
 * class.
 */
class CommonShortcut4x2ToolWidget(context: Context) :
    BaseShortcutToolWidget(context, Common4x2WidgetProvider::class, R.layout.app_widget_new_shortcut_4x2) {
    /**
     * The "medium" family is passed to both the clock and the week renderers, so they draw at this
     * widget's size class.
     */
    override fun widgetFamily(): String = "medium"

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        val widgetId = renderData.widgetId
        val appearance = renderData.appearance
        views.setImageViewBitmap(
            R.id.ivTime,
            shortcutToolWidgetRender.getClock(context, widgetFamily(), appearance?.foreground)
        )
        // A null setting gives a null selectedStyle, which never equals 0, so a missing setting
        // always takes the non-zero style branches below.
        val setting = renderData.setting as ShortcutToolDbData?
        val dayOfWeekColor: Int
        var textColor: Int
        val iconColor: Int
        // Default (or no foreground) and Miui choose the same colors: style 0 gives dark_brown day
        // text and color_87807D labels, any other style gives color_cccccc and light_brown. Both
        // pass 0 as the icon tint. Solid and Common use the single foreground color for the day
        // text, the labels and the icons alike.
        when (val foreground = appearance?.foreground) {
            null, is WidgetForegroundAppearance.Default -> {
                if (setting?.selectedStyle == 0) {
                    dayOfWeekColor = context.getColor(R.color.dark_brown)
                    textColor = context.getColor(R.color.color_87807D)
                    iconColor = 0
                } else {
                    dayOfWeekColor = context.getColor(R.color.color_cccccc)
                    textColor = context.getColor(R.color.light_brown)
                    iconColor = 0
                }
            }
            is WidgetForegroundAppearance.Solid -> {
                dayOfWeekColor = foreground.color
                textColor = foreground.color
                iconColor = foreground.color
            }
            is WidgetForegroundAppearance.Miui -> {
                if (setting?.selectedStyle == 0) {
                    dayOfWeekColor = context.getColor(R.color.dark_brown)
                    textColor = context.getColor(R.color.color_87807D)
                    iconColor = 0
                } else {
                    dayOfWeekColor = context.getColor(R.color.color_cccccc)
                    textColor = context.getColor(R.color.light_brown)
                    iconColor = 0
                }
            }
            is WidgetForegroundAppearance.Common -> {
                dayOfWeekColor = foreground.color
                textColor = foreground.color
                iconColor = foreground.color
            }
        }
        // The same tint goes to all four tile icons, so every icon matches the chosen foreground.
        app.widget4.AppUtils.setRemoteViewColorFilter(views, R.id.ivLock, iconColor)
        app.widget4.AppUtils.setRemoteViewColorFilter(views, R.id.ivScan, iconColor)
        app.widget4.AppUtils.setRemoteViewColorFilter(views, R.id.ivPay, iconColor)
        app.widget4.AppUtils.setRemoteViewColorFilter(views, R.id.ivRide, iconColor)

        // Weekday rendering uses the current widget size as well as the family, so it can adapt to
        // resizing.
        shortcutToolWidgetRender.getWeek(context, views, getWidgetSize(widgetId), widgetFamily(), appearance?.foreground)

        // Style 0 uses the light tile drawable and an opaque color_F2F2F2 divider. Every other
        // style, including a null setting, uses the dark drawable and the color_F2F2F2_ar20
        // divider. Text colors come from the when block above in both cases.
        if (setting?.selectedStyle == 0) {
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views, R.id.divider, R.color.color_F2F2F2)
            views.setTextColor(R.id.tvDayOfWeek, dayOfWeekColor)

            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layScreenLock, R.drawable.shape_rounded_8_short_cut_light_bg)
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layScanCode, R.drawable.shape_rounded_8_short_cut_light_bg)
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layPayCode, R.drawable.shape_rounded_8_short_cut_light_bg)
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layRidingCode, R.drawable.shape_rounded_8_short_cut_light_bg)

            views.setTextColor(R.id.tvScreenLock, textColor)
            views.setTextColor(R.id.tvScanCode, textColor)
            views.setTextColor(R.id.tvPayCode, textColor)
            views.setTextColor(R.id.tvRidingCode, textColor)
        } else {
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views, R.id.divider, R.color.color_F2F2F2_ar20)
            views.setTextColor(R.id.tvDayOfWeek, dayOfWeekColor)

            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layScreenLock, R.drawable.shape_rounded_8_short_cut_dark_bg)
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layScanCode, R.drawable.shape_rounded_8_short_cut_dark_bg)
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layPayCode, R.drawable.shape_rounded_8_short_cut_dark_bg)
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views,
                R.id.layRidingCode, R.drawable.shape_rounded_8_short_cut_dark_bg)
            views.setTextColor(R.id.tvScreenLock, textColor)
            views.setTextColor(R.id.tvScanCode, textColor)
            views.setTextColor(R.id.tvPayCode, textColor)
            views.setTextColor(R.id.tvRidingCode, textColor)
        }
        // This runs after the style branch on purpose: a transparent background overrides
        // whichever divider color was just set.
        if (appearance?.background is WidgetBackgroundAppearance.Transparent) {
            app.widget4.AppUtils.setRemoteViewBackgroundResource(views, R.id.divider, R.color.transparent)
        }

        // With no setting, the lock click receives -1 as the setting id.
        views.setLockClick(widgetId, setting?.id ?: -1, R.id.layScreenLock)
        views.setSiteCodeClick(widgetId, R.id.layScanCode)
        views.setPayCodeClick(widgetId, R.id.layPayCode)
        views.setVehicleCodeClick(widgetId, R.id.layRidingCode)
        // Tapping the main layout opens ShortcutToolSettingActivity, with widgetId used both as
        // the request code and as an extra. For example, a setting with id 7 passes 7, and no
        // setting or a null id passes 0. FLAG_UPDATE_CURRENT refreshes the extras of an existing
        // intent with the same request code.
        views.setClickAction(R.id.layMain,
            ShortcutToolSettingActivity::class.java,
            widgetId,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            widgetId,
            if (setting?.id == null) {
                0
            } else {
                (setting.id ?: 0)
            },
            null,
            false)
    }
}
