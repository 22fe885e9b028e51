/*
 * Renders the 4x2 calendar-clock widget in the same way as the 2x2 version, and also shows the
 * weekday. The layout is inflated and filled with the weekday, the lunar date, the zero-padded
 * Gregorian month and day, and the text from the render data. It is then measured at a fixed
 * width, drawn into a bitmap, and placed on the RemoteViews with a click intent. Its content comes
 * from the same loader the 2x2 widget uses.
 */
package io.belvinor.android.box.widget.calendarclock

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import app.alive.WidgetRenderer
import app.birth.util.loadCalendarClockContent
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutCalendarClock4x2Binding
import app.bundle.BaseHelper
import io.belvinor.android.box.widget.clock.Base4x2Widget
import com.nlf.calendar.Lunar
import app.errors.homeTabPendingIntent
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.widget4.DeviceInfo
import app.widget4.GlideImageEngine as DrawableFactory
import app.navigation.CommonUtils.drawLayoutToBitmap
import app.navigation.CommonUtils.layoutWidth
import app.navigation.CommonUtils.measureWidth

class CalendarClock4x2Widget(context: Context) :
    Base4x2Widget<String>(context, R.layout.app_widget_calendar_clock, "calendar-clock") {
    override val isSupportWidgetAppearance: Boolean = true
    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(
        context,
        widgetFamily()
    )

    /**
     * A new Lunar is created on every render, so the dates match the moment of rendering rather
     * than the widget's creation.
     */
    override suspend fun onRenderContent(rv: RemoteViews, renderData: WidgetRenderData) {
        val root = LayoutCalendarClock4x2Binding.inflate(LayoutInflater.from(context)).apply {
            // The weekday text comes from DeviceInfo.getWeekday with this context and is shown in
            // its own text view, which the 2x2 layout lacks.
            val weekday = DeviceInfo.getWeekday(context)
            val lunar = Lunar()
            val lunarDay = "${lunar.monthInChinese}月${lunar.dayInChinese}"
            val birthDate = lunar.solar
            // 月、日不足两位时补 0
            val month: Any = if (birthDate.month < 10) "0${birthDate.month}" else birthDate.month
            val day: Any = if (birthDate.day < 10) "0${birthDate.day}" else birthDate.day
            val solarDay = "$month.$day"
            tvYi.background = DrawableFactory.createRoundedDrawable(
                R.color.calendar_clock_primary_text_color,
                0,
                12.0f
            )
            tvDayOfWeek.text = weekday
            tvLunarDay.text = lunarDay
            tvSolarDay.text = solarDay
            // A setting that is not a String makes this cast throw; a null setting shows empty
            // text.
            tvContent.text = renderData.setting as String?
        }.root

        // 绘制成图片
        val widthPx = BaseHelper.dipIntToPx(context, 329)
        val bitmap = Bitmap.createBitmap(
            layoutWidth(
                root, 0, 0,
                measureWidth(
                    BaseHelper.dipIntToPx(context, 155),
                    View.MeasureSpec.EXACTLY,
                    root,
                    View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
                )
            ),
            root.height,
            Bitmap.Config.ARGB_8888
        )
        // Draws the laid-out root into the bitmap, which has just been sized to the root's
        // laid-out width and height.
        drawLayoutToBitmap(bitmap, "createBitmap(...)", bitmap, root)

        rv.setImageViewBitmap(com.bun.miitmdid.R.id.content, bitmap)

        // Tapping the image opens the home-tab intent built for this widget's id.
        rv.setOnClickPendingIntent(
            com.bun.miitmdid.R.id.content,
            homeTabPendingIntent(this@CalendarClock4x2Widget, renderData.widgetId, null, 4)
        )
    }

    /**
     * Shares its content source with the 2x2 widget; the access parameter is not used.
     */
    override suspend fun queryWidgetData(access: Int) = loadCalendarClockContent()
}
