/*
 * Renders a family of small standby widgets that show the current time as a bitmap, a battery
 * image and a tap target that opens the widget settings screen. Drawing goes from onRenderContent
 * into render. Subclasses extend render or steer it through the hooks timeTextColor, needBg and
 * needTime, while onRenderDefault and onRenderData do nothing here. Widget data is looked up by id
 * in the normal-widget table. The time uses a bundled bold font that is cached on a shared
 * FontManager and loaded once.
 */
package io.belvinor.android.box.widget.standby

import app.widget6.CanvasOperation

import android.content.Context
import android.graphics.Typeface
import android.widget.RemoteViews
import app.bootstrap.AppContextHolder
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import dimens.dipIntToFloat
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.text.SimpleDateFormat
import java.util.Date
import app.analytics.WidgetUtils
import app.alive.WidgetRenderer
import app.widget5.BaseWidget
import app.widget.data.NormalWidgetDbData
import app.widget.util.WidgetUtil
import utils.FontManager
import app.widget4.setRemoteViewBackgroundResource
import app.widget6.WidgetRenderData

abstract class BaseStandbyTimeWidget(
    context: Context, layoutRes: Int, widgetName: String
) : BaseWidget<NormalWidgetDbData>(context, Common2x2WidgetProvider::class, layoutRes, widgetName) {

    override val defaultBackgroundBitmapFactory: CanvasOperation =
        WidgetRenderer(this, context, 11)

    override var cachedData: NormalWidgetDbData? = null

    override fun widgetFamily(): String {
        return "small"
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    override suspend fun onRequest(intent: Int?) {
        // do nothing
    }

    /**
     * The stored settings row for this id, or null when the DAO returns none.
     */
    override suspend fun queryWidgetData(id: Int): NormalWidgetDbData? =
        WidgetRepository.getInstance().db.normalWidgetDao().findNormalWidgetById(id)

    override suspend fun onRenderDefault(layout: RemoteViews, widgetId: Int) = Unit

    override suspend fun onRenderData(layout: RemoteViews, dbData: NormalWidgetDbData, widgetId: Int) = Unit

    /**
     * All drawing for this family happens in render, so subclasses override render rather than
     * this method.
     */
    override suspend fun onRenderContent(layout: RemoteViews, data: WidgetRenderData) {
        render(layout, data)
    }

    /**
     * The steps run in a fixed order: the time bitmap (if needTime), then the transparent
     * background (if needBg), then the battery image, then the click action. Subclasses that call
     * super first can add views afterwards.
     */
    open suspend fun render(layout: RemoteViews, data: WidgetRenderData) {
        if (needTime()) {
            val application = AppContextHolder.instance.context
            // Create the shared font manager on first use
            if (FontManager.instance == null) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing an instance another thread just created.
                synchronized(FontManager::class.java) {
                    if (FontManager.instance == null) {
                        FontManager.instance = FontManager(application)
                    }
                }
            }
            // A null appearance falls to else, so it gets the same subclass colour as Default. For
            // example, the brown cat widget with no appearance draws in color_E3BC9B, while Common
            // and Solid use their own stored colour.
            val color = when (val foreground = data.appearance?.foreground) {
                is WidgetForegroundAppearance.Default -> timeTextColor()
                is WidgetForegroundAppearance.Common -> foreground.color
                is WidgetForegroundAppearance.Solid -> foreground.color
                else -> timeTextColor()
            }

            // The typeface is read from assets only when the manager has none cached. If the
            // manager is missing, the exception is caught and a null font is passed to the text
            // bitmap.
            val font = try {
                val fontManager = FontManager.instance
                    ?: throw NullPointerException("NullPoint Exception, Please call createInstance FONT_MANAGER!")
                if (fontManager.typeface == null) {
                    fontManager.typeface = Typeface.createFromAsset(fontManager.assets, "fonts/DatCub-Bold.ttf")
                }
                fontManager.typeface
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }
            // 24-hour pattern in the default locale and time zone, for example 09:05.
            val timeStr = SimpleDateFormat("HH:mm").format(Date())
            // For "standByWave" the colon becomes a line break, so 09:05 is drawn as two lines, 09
            // and 05.
            val timeContent = when (widgetType()) {
                "standByWave" -> timeStr.replace(":", "\n")
                else -> timeStr
            }
            val timeBitmap = WidgetUtils.createMultilineTextBitmap(
                context, timeContent, context.dipIntToFloat(28), color, font, null
            )
            // The time is set as an image rather than text, so the custom font and colour survive
            // in RemoteViews.
            layout.setImageViewBitmap(R.id.ivTime, timeBitmap)
        }
        if (needBg()) {
            // Replaces the root background with a transparent drawable only for subclasses that
            // ask for it.
            layout.setRemoteViewBackgroundResource(android.R.id.background, R.drawable.bg_transparent)
        }
        WidgetUtil.setBatteryWidgetImage(context, layout, widgetType(), true)
        // The tap opens WidgetSettingActivity for this widget. The cast throws if setting is some
        // other non-null type, and a null setting gives a null data id.
        layout.setClickAction(
            android.R.id.background, WidgetSettingActivity::class.java,
            data.widgetId, appWidgetId = data.widgetId,
            widgetDataId = (data.setting as NormalWidgetDbData?)?.id
        )
    }

    /**
     * Fallback colour for the Default or missing foreground appearance.
     */
    open fun timeTextColor(): Int {
        return context.getColor(R.color.white)
    }

    open fun needBg(): Boolean {
        return false
    }

    /**
     * Subclasses that return false skip the font setup and time bitmap entirely.
     */
    open fun needTime(): Boolean {
        return true
    }
}
