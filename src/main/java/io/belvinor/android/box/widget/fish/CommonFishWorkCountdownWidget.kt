/*
 * Renders a small work-countdown widget. onRenderContent takes text and digit colours from the
 * foreground appearance and picks the bottom image from FishWidgetRenderer. It tints that image by
 * background type, then reads the start and end hour and minute from preferences. If all four
 * values are zero it shows a setup hint. Otherwise it shows the companion's currentText, or the
 * hint if that is empty, and starts the widget service. It always ends by making the root open
 * AgreementActivity on the fish settings tab. currentText is shared across all instances, and this
 * class only reads it.
 */
package io.belvinor.android.box.widget.fish

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.bundle.bundleOf
import app.lanvino.PreferenceKeys
import app.draw.CanvasBackgroundDrawer
import app.prefs2.AppUtils.debugLog as log
import app.analytics.WidgetUtils
import app.widget4.setRemoteViewColorFilter
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.widget.fish.FishWidgetRenderer

@StabilityInferred(parameters = 0)
class CommonFishWorkCountdownWidget(context: Context) :
    BaseWidget<Any>(
        context,
        Common2x2WidgetProvider::class,
        R.layout.app_widget_fish_work_countdown,
        "fiwoco"
    ) {
    override val cachedData: Any? get() {
        return null
    }

    private var mTimerIntent: Intent? = null

    private val backgroundFactory: CanvasOperation =
        CanvasBackgroundDrawer(0)

    override val defaultBackgroundBitmapFactory: CanvasOperation? get() {
        return backgroundFactory
    }

    override suspend fun onRenderData(
        setRemoteViews: RemoteViews,
        data: Any,
        configType: Int
    ) {
    }

    private fun bindService() {
        WidgetUtils.startWidgetServiceIntent(context)
    }

    override suspend fun onRenderContent(
        setRemoteViews: RemoteViews,
        data: WidgetRenderData
    ) {
        //获取到最新的外观配置
        val appearance = data.appearance

        // A null appearance or an unknown foreground falls to the else branch, which gives the
        // same pair as Default. Common and Solid use their single colour for both text and digits.
        val (textColor, roundColor) = when (val foreground = appearance?.foreground) {
            is WidgetForegroundAppearance.Default -> Pair(
                context.getColor(R.color.color_87807D),
                0xFF403B39.toInt(),
            )
            is WidgetForegroundAppearance.Common -> {
                Pair(foreground.color, foreground.color)
            }
            is WidgetForegroundAppearance.Solid -> {
                Pair(foreground.color, foreground.color)
            }
            else -> {
                Pair(
                    context.getColor(R.color.color_87807D),
                    0xFF403B39.toInt()
                )
            }
        }

        setRemoteViews.setTextColor(R.id.tvTitle, textColor)
        // The digit colour is applied to six digit images (two each for hours, minutes and
        // seconds) and to both separator images.
        setRemoteViews.setRemoteViewColorFilter(R.id.ivHourFirst, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivHourSecond, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivMinuteFirst, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivMinuteSecond, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivSecondFirst, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivSecondSecond, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivFirstSemicolon, roundColor)
        setRemoteViews.setRemoteViewColorFilter(R.id.ivSecondSemicolon, roundColor)

        val renderer = FishWidgetRenderer(context)
        // loadSettings is called before getSize2 and getIconFor read from the renderer.
        renderer.loadSettings()
        val bottomBgId = renderer.getIconFor(renderer.getSize2())
        setRemoteViews.setImageViewResource(R.id.ivBottomBg, bottomBgId)
        // Only a Transparent background gets a white filter. Every other case, including a null
        // appearance, gets Color.TRANSPARENT.
        when (val background = appearance?.background) {
            is WidgetBackgroundAppearance.Transparent -> {
                setRemoteViews.setRemoteViewColorFilter(R.id.ivBottomBg, Color.WHITE)
            }
            else -> {
                setRemoteViews.setRemoteViewColorFilter(R.id.ivBottomBg, Color.TRANSPARENT)
            }
        }

        val time = PreferenceKeys.fishWorkCountdownStartHour.read()
        val timeMin = PreferenceKeys.fishWorkCountdownStartMinute.read()
        val endTime = PreferenceKeys.fishWorkCountdownEndHour.read()
        val endTimeMin = PreferenceKeys.fishWorkCountdownEndMinute.read()

        // All four zero is treated as "not configured", so 00:00 to 00:00 shows the hint. Any
        // non-zero part, such as an end of 18:00, takes the else branch.
        if (time == 0 && timeMin == 0 && endTime == 0 && endTimeMin == 0) {
            setRemoteViews.setTextViewText(
                R.id.tvTitle,
                context.getString(R.string.widget_fiwoco_setting_tips)
            )
            log(null) {
                CommonFishWorkCountdownWidget::class.java.simpleName + " " +
                        context.getString(R.string.widget_fiwoco_setting_tips)
            }
            // layTime is made visible only in this branch, and the else branch leaves its
            // visibility unchanged.
            setRemoteViews.setViewVisibility(R.id.layTime, View.VISIBLE)
            // The title text size is set to 12 dip only for the hint. The else branch does not
            // reset it.
            setRemoteViews.setTextViewTextSize(
                R.id.tvTitle,
                TypedValue.COMPLEX_UNIT_DIP,
                12F
            )
        } else {
            var text = currentText
            // An empty shared text falls back to the same setup hint.
            if (text.isEmpty()) {
                text = context.getString(R.string.widget_fiwoco_setting_tips)
            }
            setRemoteViews.setTextViewText(
                R.id.tvTitle,
                text
            )
            // The widget service is started only when at least one time value is non-zero.
            bindService()
        }

        //设置跳转交互
        setRemoteViews.setClickAction(
            R.id.root,
            AgreementActivity::class.java,
            appWidgetId = data.widgetId,
            requestCode = data.widgetId,
            extras = bundleOf(
                "home_main_tab_type" to "home_main_tab_type_fish_setting",
            )
        )
    }

    override suspend fun onRenderDefault(setRemoteViews: RemoteViews, configType: Int) {
    }
    override suspend fun onRequest(widgetId: Int?) {
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "fiwoco"
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    companion object {

        /**
         * Mutable and shared by every instance of this class in the process. It starts empty,
         * which makes the title show the hint.
         */
        var currentText = ""

    }

}
