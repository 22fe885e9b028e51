/*
 * Builds the widget image by inflating an ordinary view layout, filling it with the date, network
 * and battery state, measuring it and drawing it into a bitmap placed in the RemoteViews.
 * queryWidgetData loads this widget's stored row from the repository's normal-widget DAO.
 * onRenderContent reads fresh device values on every call and ends with fillWidgetContent for the
 * shared render data.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import androidx.constraintlayout.widget.ConstraintLayout
import app.bundle.BaseHelper
import com.nlf.calendar.Solar
import app.content.fillWidgetContent
import app.widget.dao.NormalWidgetDaoImpl
import app.data.repository.WidgetRepository
import app.locale.LanguageManager
import app.navigation.CommonUtils
import app.util.Helpers
import app.widget.background.WidgetBackgroundDrawer
import app.widget.data.NormalWidgetDbData
import app.widget4.DeviceInfo
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutChristmasSystemInfo2x2Binding
import io.belvinor.android.box.widget.clock.Base2x2Widget
import java.util.Locale

class ChristmasSystem2x2InfoWidget(
    context: Context,
) : Base2x2Widget<NormalWidgetDbData>(
    context,
    rootLayout = R.layout.app_widget_christmas_system_info_2x2,
    widgetName = "christmasSystemInfo"
) {

    override val defaultBackgroundBitmapFactory: CanvasOperation =
        WidgetBackgroundDrawer(context, 6)

    override val isSupportWidgetAppearance: Boolean = true

    override suspend fun queryWidgetData(widgetId: Int): NormalWidgetDbData? {
        // Casts to the concrete DAO implementation because findNormalWidgetById is called on that
        // type.
        return (WidgetRepository.getInstance().db.normalWidgetDao() as NormalWidgetDaoImpl)
            .findNormalWidgetById(widgetId)
    }

    override suspend fun onRenderContent(
        views: RemoteViews,
        data: WidgetRenderData
    ) {
        // Inflated with no parent, so nothing sizes this view; it is measured and laid out by hand
        // before being drawn.
        val binding = LayoutChristmasSystemInfo2x2Binding.inflate(LayoutInflater.from(context))

        val batteryLevel = DeviceInfo.getBatteryLevel()
        val day = Solar().day
        // Days 1 to 9 are combined with "0" through Helpers.appendIntToString; from 10 on the
        // plain number is used, so 25 becomes "25".
        val dayOfMonth = if (day < 10) {
            Helpers.appendIntToString(day, "0")
        } else {
            day.toString()
        }
        val yearMonth = DeviceInfo.getYearMonth(context)
        val dayOfWeek = DeviceInfo.getWeekday(context)
        val isCellularOn = DeviceUtils.isMobileDataEnabled(context)
        // Wi-Fi counts as on only in WIFI_STATE_ENABLED. The enabling, disabling and unknown
        // states all count as off.
        val isWifiOn = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).wifiState == WifiManager.WIFI_STATE_ENABLED

        binding.run {
            tvDayOfMonth.text = dayOfMonth
            tvYearAndMonth.text = yearMonth
            tvDayOfWeek.text = dayOfWeek
            // Outside Chinese and Japanese, the weekday is cut to three characters, so "Wednesday"
            // becomes "Wed". Japanese keeps two characters. Both cases drop the start margin and
            // use wrap-content width. Chinese keeps the full text and the XML layout params.
            if (!LanguageManager.isChinese() && LanguageManager.currentLanguageCode() != Locale.JAPANESE.language) {
                binding.tvDayOfWeek.text = dayOfWeek.take(3)
                val layoutParams =
                    binding.tvDayOfWeek.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = BaseHelper.dipIntToPx(context, 0)
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                binding.tvDayOfWeek.layoutParams = layoutParams
            } else if (LanguageManager.currentLanguageCode() == Locale.JAPANESE.language) {
                binding.tvDayOfWeek.text = dayOfWeek.take(2)
                val layoutParams =
                    binding.tvDayOfWeek.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = BaseHelper.dipIntToPx(context, 0)
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                binding.tvDayOfWeek.layoutParams = layoutParams
            }

            // Off states stay visible but are dimmed to 30% opacity.
            if (isCellularOn) {
                binding.tvCellular.alpha = 1f
                binding.ivCellular.alpha = 1f
            } else {
                binding.tvCellular.alpha = 0.3f
                binding.ivCellular.alpha = 0.3f
            }
            if (isWifiOn) {
                binding.tvWifi.alpha = 1f
                binding.ivWifi.alpha = 1f
            } else {
                binding.tvWifi.alpha = 0.3f
                binding.ivWifi.alpha = 0.3f
            }

            tvBatteryPercent.text = "$batteryLevel%"

            val gradientDrawable = GlideImageEngine.createGradientWithColors(
                10f,
                10f,
                intArrayOf(
                    Color.parseColor("#E2323C"),
                    Color.parseColor("#FF6B6B")
                ),
                GradientDrawable.Orientation.LEFT_RIGHT
            )
            batteryProgress.background = gradientDrawable

            val layoutParams = binding.batteryProgress.layoutParams as ConstraintLayout.LayoutParams
            // Bar width is the battery fraction of 131 dp in pixels. Float division keeps levels
            // below 100 from truncating to 0. For example, 50% at density 2 gives 0.5 × 262 = 131
            // px.
            layoutParams.width = ((batteryLevel.toFloat() / 100) * BaseHelper.dipIntToPx(context, 131)).toInt()
            batteryProgress.layoutParams = layoutParams

            val layout = binding.root
            val desiredWidth: Int = BaseHelper.dipIntToPx(context, 155)
            // Measuring at an exact 155 dp width and then laying out gives the root its size. This
            // must happen before createBitmap, which throws on a zero width or height.
            val widthMeasureSpec: Int = CommonUtils.measureWidth(desiredWidth, View.MeasureSpec.EXACTLY, layout, View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 155), View.MeasureSpec.EXACTLY))
            val width: Int = CommonUtils.layoutWidth(layout, 0, 0, widthMeasureSpec)
            val createBitmap = Bitmap.createBitmap(width, layout.height, Bitmap.Config.ARGB_8888)
            // Draws the laid-out view tree into the bitmap just allocated.
            CommonUtils.drawLayoutToBitmap(createBitmap, "createBitmap(...)", createBitmap, layout)
            views.setImageViewBitmap(com.bun.miitmdid.R.id.content, createBitmap)
        }

        // Runs after the bitmap is set, applying the shared content handling for the render data.
        fillWidgetContent(views, context, data)
    }
}
