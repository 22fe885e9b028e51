/*
 * Renders a 2x2 battery widget by inflating one of several layouts picked by the stored style,
 * filling it with the current battery level and charging state, drawing the laid-out view into a
 * bitmap and placing that bitmap, with a click action, into the RemoteViews. The widget's settings
 * row comes from the battery DAO by id, and queryWidgetData, usedVipFeatures and pattern all read
 * that table. Among the render hooks shown, only onRenderContent has a body, so all visible output
 * is produced there. BatteryWidgetResources supplies the icon and colour tables that the
 * level-derived indices select from.
 */
package io.belvinor.android.box.widget.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.BatteryManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.core.view.isVisible
import app.bootstrap.AppContextHolder
import app.widget.battery.BatteryWidgetResources
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle12x2Binding
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle22x2Binding
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle32x2Binding
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle42x2Binding
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle52x2Binding
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle62x2Binding
import com.bradalor.birth.databinding.LayoutBatteryWidgetStyle72x2Binding
import app.widget4.DeviceInfo
import app.widget4.DeviceUtils
import io.belvinor.android.sdk.ktx.content.dip as dipFloatToPx
import dimens.dipIntToPx
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.prefs2.AppUtils
import app.util.Helpers
import app.layout.metrics.FloatOptional
import app.data.repository.WidgetRepository
import app.history.NetworkConverterUtils.Companion.toFloatArray
import app.alive.WidgetRenderer
import app.widget5.BaseWidget
import app.widget.binding.WidgetBinding
import app.widget.data.BatteryWidgetDbData
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData

/**
 * Ties this widget to Common2x2WidgetProvider and the app_widget_battery_2x2 host layout, under
 * the name "battery".
 */
class CommonBattery2x2Widget(context: Context) : BaseWidget<BatteryWidgetDbData>(
    context = context,
  provider = Common2x2WidgetProvider::class,
  widgetLayoutId = R.layout.app_widget_battery_2x2,
  widgetName = "battery"
) {

  override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(context, this, 1)

  /**
   * Created on first use inside onRenderContent and then reused for every later render of this
   * instance.
   */
  val renderHelper by lazy { BatteryWidgetResources() }

  override suspend fun onRequest(id: Int?) {
  }

  /**
   * Yields null when no settings row exists for widgetId.
   */
  override suspend fun queryWidgetData(widgetId: Int): BatteryWidgetDbData? {
    return WidgetRepository.getInstance().db.batteryWidgetDao().findById(widgetId)
  }

  override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
  }

  /**
   * Always null, so this class keeps no cached settings between renders.
   */
  override val cachedData: BatteryWidgetDbData? = null

  override suspend fun onRenderData(
    views: RemoteViews,
    data: BatteryWidgetDbData,
    widgetId: Int
  ) {
  }

  override val isSupportWidgetAppearance: Boolean get() {
    return true
  }

  /**
   * If setting is null nothing is drawn and views stay as they were; a non-null setting of another
   * type makes the cast throw.
   */
  override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
    (data.setting as BatteryWidgetDbData?)?.let {
      val holder = AppContextHolder.instance
      val res = renderHelper
      // Styles 0 to 7 each pick a layout; any other value inflates the style-0 layout but fills in
      // no data.
      val groupView = when (it.style) {
        0 -> {
          WidgetBinding.inflateBattery(LayoutInflater.from(context)).apply {
            // The children are cast to fixed view types by position, so the inflated layout must
            // keep this order and these kinds of views.
            val tintFrameLayout = firstChild as android.widget.FrameLayout
            val contentImageView = secondChild as android.widget.ImageView
            val syncIconImageView = thirdChild as android.widget.ImageView
            val statusTextView = fourthChild as android.widget.TextView
            val titleTextView = fifthChild as android.widget.TextView
            val pro = tintFrameLayout.layoutParams as ViewGroup.LayoutParams

            // The font is loaded from assets on every render and shared by the percentage and
            // title text.
            val fontTypeface = Typeface.createFromAsset(context.assets, "fonts/jxzk.ttf")
            val batteryLevelTextView = statusTextView
              .apply {
                paint.typeface = fontTypeface
              }
              .also { titleTextView.paint.typeface = fontTypeface }
            val batteryLevel = DeviceInfo.getBatteryLevel()
            // Ten percent per step: 57 gives 5 and 100 gives 10, so batteryIcons and levelColors
            // need at least 11 entries.
            val index = batteryLevel / 10
            val tintIndex = res.batteryIcons[index] as Int
            syncIconImageView.setImageResource(tintIndex)

            // The fill bar is a fraction of 79dp, e.g. 50% gives 39.5dp converted to px and
            // truncated to an int.
            pro.width = (batteryLevel / 100f * context.dipIntToPx(79)).toInt()
            tintFrameLayout.layoutParams = pro
            val color = res.levelColors[index] as Int
            // The bar's background is rebuilt each render in the level colour, with 3dp corners
            // and a zero-width grey stroke.
            tintFrameLayout.background = GradientDrawable().apply {
              gradientType = GradientDrawable.LINEAR_GRADIENT
              setColor(color)
              shape = GradientDrawable.RECTANGLE
              this.cornerRadii = FloatOptional().apply {
                this.defaultValue = DeviceUtils.dpToPx(3f)
              }.toFloatArray()
              setStroke(holder.context.dipFloatToPx(0f), Color.GRAY, 0f, 0f)
            }
            // Theme 0 gets dark brown title text; every other theme value gets white.
            if (it.selectedTheme == 0) titleTextView.setTextColor(context.getColor(R.color.dark_brown))
            else titleTextView.setTextColor(context.getColor(R.color.white))
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
            // battery intent without subscribing; charging or full shows the icon, and a null
            // intent or any exception hides it.
            kotlin.runCatching {
              contentImageView.isVisible =
                holder.context.registerReceiver(
                  null,
                  IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )?.let {
                  when (it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
                    BatteryManager.BATTERY_STATUS_CHARGING,
                    BatteryManager.BATTERY_STATUS_FULL -> true
                    else -> false
                  }
                } == true
            }.onFailure { contentImageView.isVisible = false }
            // The title is chosen from the icon's visibility, so it agrees with the charging check
            // above.
            titleTextView.text = if (contentImageView.isVisible)
              context.getString(R.string.charing)
            else
              context.getString(R.string.current_battery)


            // The percentage text takes the same level colour as the bar.
            batteryLevelTextView.setTextColor(res.levelColors[index] as Int)
            batteryLevelTextView.text = "$batteryLevel%"


          }
        }
        1 -> {
          LayoutBatteryWidgetStyle12x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            val batteryLevel = DeviceInfo.getBatteryLevel()
            // A null intent gives a null status, which matches neither constant, so the result is
            // false; an exception also falls back to false.
            val isCharging = kotlin.runCatching {
              holder.context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
              )?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
                it == BatteryManager.BATTERY_STATUS_CHARGING ||
                  it == BatteryManager.BATTERY_STATUS_FULL
              }
            }.getOrDefault(false)
            // while charging the last color is used
            val index = if (isCharging) 4 else when (batteryLevel) {
              in 0..30 -> 0
              in 31..60 -> 1
              in 61..80 -> 2
              in 81..100 -> 3
              else -> 4
            }
            // With the bands above, 45% not charging gives index 1 and anything charging gives 4,
            // as does a level outside 0..100; batteryLevelColors therefore needs five entries.
            tvBatteryPercent.setTextColor(res.batteryLevelColors[index] as Int)
            tvBatteryPercent.text = "$batteryLevel%"
          }
        }
        2 -> {
          LayoutBatteryWidgetStyle22x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            val batteryLevel = DeviceInfo.getBatteryLevel()
            val isCharging = kotlin.runCatching {
              holder.context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
              )?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
                it == BatteryManager.BATTERY_STATUS_CHARGING ||
                  it == BatteryManager.BATTERY_STATUS_FULL
              }
            }.getOrDefault(false)
            // while charging the last color is used
            val index = if (isCharging) 4 else when (batteryLevel) {
              in 0..30 -> 0
              in 31..60 -> 1
              in 61..80 -> 2
              in 81..100 -> 3
              else -> 4
            }
            // Same banding as style 1, but colours come from warningColors, which also needs five
            // entries.
            tvBatteryPercent.setTextColor(res.warningColors[index] as Int)
            tvBatteryPercent.text = "$batteryLevel%"
          }
        }
        3 -> {
          LayoutBatteryWidgetStyle32x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            val batteryLevel = DeviceInfo.getBatteryLevel()
            // Style 3 shows the percent sign; styles 4 to 7 below show the bare number.
            tvBatteryPercent.text = "${batteryLevel.toString()}%"
          }
        }
        4 -> {
          val binding = LayoutBatteryWidgetStyle42x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            tvBatteryPercent.text = DeviceInfo.getBatteryLevel().toString()
          }
          binding
        }
        5 -> {
          val binding = LayoutBatteryWidgetStyle52x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            tvBatteryPercent.text = DeviceInfo.getBatteryLevel().toString()
          }
          binding
        }
        6 -> {
          val binding = LayoutBatteryWidgetStyle62x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            tvBatteryPercent.text = DeviceInfo.getBatteryLevel().toString()
          }
          binding
        }
        7 -> {
          val binding = LayoutBatteryWidgetStyle72x2Binding.inflate(
            LayoutInflater.from(
              context
            )
          ).apply {
            tvBatteryPercent.text = DeviceInfo.getBatteryLevel().toString()
          }
          binding
        }
        else -> {
          // The root of whichever binding was built is what gets measured and drawn below.
          WidgetBinding.inflateBattery(LayoutInflater.from(context))
        }
      }.root

      // lay the view out at a fixed 155dp width before drawing it into a bitmap
      groupView.layout(
        0,
        0,
        Helpers.measureWidth(
          context.dipIntToPx(155),
          View.MeasureSpec.EXACTLY,
          View.MeasureSpec.makeMeasureSpec(context.dipIntToPx(155), View.MeasureSpec.EXACTLY),
          groupView
        ),
        groupView.measuredHeight
      )
      // Create a Bitmap we'll draw into
      val bitmap = Bitmap.createBitmap(
        groupView.width,
        groupView.height, Bitmap.Config.ARGB_8888
      )

      // Create the Canvas object
      val canvas = Canvas(bitmap)
      // Draws the whole laid-out hierarchy into the ARGB_8888 bitmap sized from the view's width
      // and height.
      groupView.draw(canvas)
      // The widget shows only this snapshot bitmap, so it changes only when onRenderContent runs
      // again.
      views.setImageViewBitmap(com.bun.miitmdid.R.id.content, bitmap)
      // Tapping the content opens WidgetSettingActivity with the widget id and the settings row
      // id.
      views.setClickAction(com.bun.miitmdid.R.id.content,
        WidgetSettingActivity::class.java,
        data.widgetId,
        appWidgetId = data.widgetId,
        widgetDataId = it.id
      )
    }
  }

  /**
   * Takes the sizeLevel of the desktop record for id, looks it up as a battery row, and returns a
   * one-item list "2" only when that row's style is 2; a null id, a missing record or any other
   * style gives an empty list.
   */
  override fun usedVipFeatures(id: Int?): List<String> {
    return id?.let { getDesktopDbData(it)?.sizeLevel }?.run {
      WidgetRepository.getInstance().db.batteryWidgetDao().findById(this)?.let {
        when (it.style) {
          2 -> "2"
          else -> null
        }?.let { AppUtils.singletonListOf(it) }
      }
    } ?: emptyList()
  }

  /**
   * Style 0 with theme 1 gives "0-1", style 3 gives "3", and a missing row gives the text "null"
   * from the string template.
   */
  override fun pattern(id: Int): String {
    val data = WidgetRepository.getInstance().db.batteryWidgetDao().findById(id)
    if (data != null && data.style == 0) {
      return "${data.style}-${data.selectedTheme}"
    }
    return "${data?.style}"
  }

  /**
   * The family and type strings are constants and do not depend on the stored style.
   */
  override fun widgetFamily(): String {
    return "small"
  }

  override fun widgetType(): String {
    return "battery"
  }
}
