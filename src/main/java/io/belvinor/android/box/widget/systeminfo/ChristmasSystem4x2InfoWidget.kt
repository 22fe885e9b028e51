/*
 * Renders a 4x2 home-screen widget that shows the date, connectivity, battery, chipset, phone
 * model and storage. It inflates an ordinary view layout, fills it from device queries, draws it
 * into a bitmap and places that bitmap into the widget's RemoteViews. onRenderContent does all of
 * this in one pass: it reads each value, sets texts, icons and sizes, then measures and lays out
 * the view before drawing it. Stored settings for a widget come from queryWidgetData, which looks
 * up the row by widget id in the normal-widget table.
 */
package io.belvinor.android.box.widget.systeminfo

import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.widget.background.WidgetBackgroundDrawer
import com.nlf.calendar.Solar
import app.util2.AppUtils
import com.bradalor.birth.R
import app.widget.dao.NormalWidgetDaoImpl
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.bundle.BaseHelper
import app.flags.FeatureFlags
import io.belvinor.android.box.view.CircularProgressBar
import io.belvinor.android.box.widget.clock.Base4x2Widget
import java.util.Locale
import app.locale.LanguageManager
import app.widget.data.NormalWidgetDbData
import permission.PermissionHelper
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.data.repository.WidgetRepository
import app.navigation.CommonUtils
import app.widget.sysinfo.SystemInfoViewUpdater
import app.util.Helpers

class ChristmasSystem4x2InfoWidget(context: Context) : Base4x2Widget<NormalWidgetDbData>
    (context, R.layout.app_widget_christmas_system_info_4x2, "christmasSystemInfo") {
    private val systemRender = SystemInfoViewUpdater(context, false, true)
    override val isSupportWidgetAppearance: Boolean = true
    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetBackgroundDrawer(context, 7)

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // The layout is inflated with no parent because it never joins a window; it is only
        // measured and drawn offscreen.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_christmas_system_info_4x2, null, false)

        // Looks up a required child of the inflated layout, failing with the resource name when it is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup below throws if the layout lacks that id, so a renamed or removed id fails
        // the whole render instead of leaving one field blank.
        val batteryProgress = requireChildView<View>(R.id.batteryProgress)
        val ivBluetooth = requireChildView<ImageView>(R.id.ivBluetooth)
        val ivCellular = requireChildView<ImageView>(R.id.ivCellular)
        val ivCpu = requireChildView<ImageView>(R.id.ivCpu)
        val ivWifi = requireChildView<ImageView>(R.id.ivWifi)
        val layInfo = requireChildView<ConstraintLayout>(R.id.layInfo)
        val storageProgress = requireChildView<CircularProgressBar>(R.id.storageProgress)

        val tvBatteryPercent = requireChildView<TextView>(R.id.tvBatteryPercent)
        val tvBatteryUnit = requireChildView<TextView>(R.id.tvBatteryUnit)
        val tvBluetooth = requireChildView<TextView>(R.id.tvBluetooth)
        val tvCPUInfo = requireChildView<TextView>(R.id.tvCPUInfo)
        val tvCellular = requireChildView<TextView>(R.id.tvCellular)
        val tvDayOfMonth = requireChildView<TextView>(R.id.tvDayOfMonth)
        val tvDayOfWeek = requireChildView<TextView>(R.id.tvDayOfWeek)
        val tvPhoneInfo = requireChildView<TextView>(R.id.tvPhoneInfo)
        val tvStorage = requireChildView<TextView>(R.id.tvStorage)
        val tvWifi = requireChildView<TextView>(R.id.tvWifi)
        val tvYearAndMonth = requireChildView<TextView>(R.id.tvYearAndMonth)


        val batteryLevel = DeviceInfo.getBatteryLevel()
        // Only the day of month is read from this date; the year-month and weekday texts come from
        // DeviceInfo instead.
        val currentLocalDate = Solar()

        val dateOfCurrentYearAndMonth = DeviceInfo.getYearMonth(context)
        val dayOfCurrentWeek = DeviceInfo.getWeekday(context)

        val mobileDataEnabled = DeviceUtils.isMobileDataEnabled(context)
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Only the fully enabled state counts as on, so a radio that is still turning on or off
        // shows the off icon.
        val isWifiOpen = wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED
        // The safe cast turns a missing Bluetooth service into null, and the null-safe chain below
        // then treats Bluetooth as off.
        val bluetoothManager = context.applicationContext.getSystemService(
            Context.BLUETOOTH_SERVICE,
        ) as? BluetoothManager
        val bluetoothAdapter = bluetoothManager?.adapter
        val isBluetoothOpen = bluetoothAdapter?.isEnabled ?: false
        val dayOfMonth = currentLocalDate.day
        // Single-digit days are combined with "0" through Helpers.appendIntToString, while days 10
        // to 31 are shown as plain numbers.
        val dateString: String =
            if (dayOfMonth < 10) Helpers.appendIntToString(
                dayOfMonth,
                "0"
            ) else dayOfMonth.toString()

        tvDayOfMonth.setText(dateString)
        tvYearAndMonth.setText(dateOfCurrentYearAndMonth)
        tvDayOfWeek.setText(dayOfCurrentWeek)

        // Languages other than Chinese and Japanese shorten the weekday to three characters, for
        // example "Wednesday" to "Wed", and Japanese shortens it to two. Both of these branches
        // also zero the start margin and let the width follow the text. Chinese keeps the full
        // text and the layout's own margin.
        if (!LanguageManager.isChinese() && !LanguageManager.currentLanguageCode()
                .equals(Locale.JAPANESE.language)
        ) {
            tvDayOfWeek.setText(dayOfCurrentWeek.take(3))
            val layoutParams = tvDayOfWeek.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginStart(
                BaseHelper.dipIntToPx(
                    context,
                    0
                )
            )
            layoutParams.width = -2
            tvDayOfWeek.layoutParams = layoutParams
        } else if (LanguageManager.currentLanguageCode().equals(Locale.JAPANESE.language)) {
            tvDayOfWeek.setText(dayOfCurrentWeek.take(2))
            val layoutParams2 = tvDayOfWeek.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.setMarginStart(
                BaseHelper.dipIntToPx(
                    context,
                    0
                )
            )
            layoutParams2.width = -2
            tvDayOfWeek.layoutParams = layoutParams2
        }
        if (mobileDataEnabled) {
            // Cellular and Bluetooth share the same generic on and off drawables; only Wi-Fi has
            // its own pair.
            ivCellular.setImageResource(R.drawable.ic_others_on)
        } else {
            ivCellular.setImageResource(R.drawable.ic_others_off)
        }
        if (isWifiOpen) {
            ivWifi.setImageResource(R.drawable.ic_wifi_on)
        } else {
            ivWifi.setImageResource(R.drawable.ic_wifi_off)
        }
        if (isBluetoothOpen) {
            ivBluetooth.setImageResource(R.drawable.ic_others_on)
        } else {
            ivBluetooth.setImageResource(R.drawable.ic_others_off)
        }

        tvBatteryPercent.setText("$batteryLevel%")
        val strokeColors = intArrayOf(
            Color.parseColor("#E2323C"), Color.parseColor("#FF6B6B")
        )
        // The battery bar is filled with a left-to-right gradient between the two red tones above.
        val gradientDrawable = GlideImageEngine.createGradientWithColors(
            10f,
            10f,
            strokeColors,
            GradientDrawable.Orientation.LEFT_RIGHT
        )
        batteryProgress.setBackground(gradientDrawable)
        val layoutParams3 = batteryProgress.layoutParams as ConstraintLayout.LayoutParams
        // The bar width scales a 140dp track by the battery fraction. At 45% it is 0.45 times the
        // pixel width of 140dp, truncated, and at 100 it fills the track.
        layoutParams3.width =
            (BaseHelper.dipIntToPx(context, 140) * (batteryLevel / 100f)).toInt()
        batteryProgress.layoutParams = layoutParams3
        val phoneCpuInfo = AppSettings.getPhoneCpuInfo()
        val phoneInfo = AppSettings.getPhoneModelInfo()
        // A known chipset name is shown as is in Chinese and normalised in other languages. When
        // the name is empty, a fixed icon and label appear only while the alpha flag is on;
        // otherwise the layout's default text and icon stay.
        if (phoneCpuInfo.length > 0) {
            tvCPUInfo.setText(
                if (LanguageManager.isChinese()) phoneCpuInfo else AppUtils.normalizeChipsetName(
                    phoneCpuInfo
                )
            )
            ivCpu.setImageResource(
                SystemInfoViewUpdater.getCpuIconRes(
                    phoneCpuInfo,
                    true,
                    true
                )
            )
        } else if (FeatureFlags.isAlphaEnabled()) {
            ivCpu.setImageResource(R.drawable.ic_cpu_kirin_os_dark)
            tvCPUInfo.setText("麒麟")
        }

        // An empty model string leaves the layout's default text in place.
        if (phoneInfo.length > 0) {
            tvPhoneInfo.setText(phoneInfo)
        }
        // Chinese chipset names longer than eight characters are reduced to text size 13 so they
        // fit the line.
        if (LanguageManager.isChinese() && phoneCpuInfo.length > 8) {
            tvCPUInfo.setTextSize(1, 13.0f)
        }

        // The first component sets the ring's progress, and the second is shown in GB below the
        // memory label.
        val storageUsage = DeviceInfo.getStorageUsage()
        storageProgress.setProgress(storageUsage.component1().toFloat())
        tvStorage.setText(context.getString(R.string.widget_sysinfo_memory_use) + "\n" + storageUsage.component2() + "GB")

        // The width is whatever CommonUtils.layoutWidth returns after CommonUtils.measureWidth
        // runs with the 155dp and 329dp sizes. view.getHeight() is the next argument, so it is
        // read only after those calls have run.
        val createBitmap = Bitmap.createBitmap(
            CommonUtils.layoutWidth(
                view, 0, 0,
                CommonUtils.measureWidth(
                    BaseHelper.dipIntToPx(
                        context,
                        155
                    ), 1073741824, view, View.MeasureSpec.makeMeasureSpec(
                        BaseHelper.dipIntToPx(context, 329),
                        1073741824
                    )
                )
            ),
            view.getHeight(),
            Bitmap.Config.ARGB_8888
        )
        CommonUtils.drawLayoutToBitmap(createBitmap, "createBitmap(...)", createBitmap, view)
        views.setImageViewBitmap(com.bun.miitmdid.R.id.content, createBitmap)
        // Render data is applied to the RemoteViews after the content bitmap has been set.
        PermissionHelper.applyRenderData(this, views, context, renderData)
    }

    /**
     * Returns null when no row exists for the widget id; this lookup does no dispatcher switching
     * of its own.
     */
    override suspend fun queryWidgetData(widgetId: Int): NormalWidgetDbData? {
        val coroutineContext = WidgetRepository.getInstance()
        return (WidgetRepository.getInstance().db.normalWidgetDao() as NormalWidgetDaoImpl).findNormalWidgetById(widgetId)
    }
}
