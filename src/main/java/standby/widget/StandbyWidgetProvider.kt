/*
 * Builds the RemoteViews for a standby widget, plus the flow that decides when to rebuild them. In
 * the birth kind it draws one BirthWidgetBitmaps image chosen by TimeStyle. In the style kind it
 * formats the current time as HH:mm and stacks background, time text, battery and foreground views
 * for a named style. createLoader returns observeData's flow, and each value it emits goes through
 * loadThumbnail into createRemoteViews as data.
 */
package standby.widget

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Size
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.analytics.WidgetUtils
import app.birth.ui.BirthWidgetBitmaps
import app.bootstrap.AppContextHolder
import app.bundle.StandbyStateHelper
import app.widget.data.StandbyPresentData
import utils.FontManager
import app.widget.util.WidgetUtil
import com.bradalor.birth.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.core3.AppGlobals
import app.core3.DateFlowWrapper
import app.core3.BatteryStateMonitor
import app.core3.StateHolder
import widget.style.WidgetStyle
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * style and renderer are typed Any and are cast again on every use. The two public constructors
 * keep them consistent: KIND_STYLE pairs a String with a SimpleDateFormat, and KIND_BIRTH pairs a
 * TimeStyle with BirthWidgetBitmaps.
 */
class StandbyWidgetProvider private constructor(
    private val kind: Int,
    private val style: Any,
    private val renderer: Any,
) : StandbyStateHelper() {

    /**
     * HH gives a 24-hour clock in the default locale at construction time, so 9:05 pm formats as
     * 21:05.
     */
    constructor(style: String) : this(KIND_STYLE, style, SimpleDateFormat("HH:mm", Locale.getDefault()))

    constructor(timeStyle: TimeStyle) : this(KIND_BIRTH, timeStyle, BirthWidgetBitmaps)

    /** The renderer as FlowEmitter's kind 2 reads it: a SimpleDateFormat for a String style. */
    val dateFormat: Any get() = renderer

    fun createRemoteViews(
        context: Context,
        size: Size,
        data: Any,
    ): RemoteViews {
        return when (kind) {
            KIND_BIRTH -> {
                val views = RemoteViews(context.packageName, R.layout.app_widget_birth)
                // Each TimeStyle passes its own pair of integer arguments to createWidgetBitmap.
                // All three use the white and white_30 colors and false.
                val bitmap: Bitmap = when (style as TimeStyle) {
                    TimeStyle.clock -> {
                        val bitmaps = renderer as BirthWidgetBitmaps
                        val color = ContextCompat.getColor(context, R.color.white)
                        val secondaryColor = ContextCompat.getColor(context, R.color.white_30)
                        bitmaps.createWidgetBitmap(context, 2, 0, color, secondaryColor, false)
                    }
                    TimeStyle.days -> {
                        val bitmaps = renderer as BirthWidgetBitmaps
                        val color = ContextCompat.getColor(context, R.color.white)
                        val secondaryColor = ContextCompat.getColor(context, R.color.white_30)
                        bitmaps.createWidgetBitmap(context, 1, 1, color, secondaryColor, false)
                    }
                    TimeStyle.past -> {
                        val bitmaps = renderer as BirthWidgetBitmaps
                        val color = ContextCompat.getColor(context, R.color.white)
                        val secondaryColor = ContextCompat.getColor(context, R.color.white_30)
                        bitmaps.createWidgetBitmap(context, 3, 1, color, secondaryColor, false)
                    }
                }
                views.setImageViewBitmap(R.id.ivDetail, bitmap)
                views
            }
            else -> {
                // For the style kind, data must be the String that observeData emits; any other
                // value throws ClassCastException.
                val time = data as String
                val styleName = style as String
                val views = RemoteViews(context.packageName, R.layout.small_system_info_widget)
                // Only these four style names get a tinted background layer, which is added to
                // root before the content and foreground layers.
                val bgColor = when (styleName) {
                    "standByDinosaur" -> R.color.color_1F2125
                    "standByGhost" -> R.color.color_ED4419
                    "standByUmbrella", "standByWitchCat" -> R.color.color_FFF2E3
                    else -> null
                }
                if (bgColor != null) {
                    val bgViews = RemoteViews(context.packageName, R.layout.app_widget_image_fitxy)
                    WidgetUtil.setImageColor(bgViews, R.id.ivBg, bgColor)
                    views.addView(R.id.root, bgViews)
                }
                // Both the layout and the text color come from WidgetUtil, keyed by the style
                // name.
                val contentViews = RemoteViews(context.packageName, WidgetUtil.getWidgetLayout(styleName))
                val textColor = WidgetUtil.getWidgetColor(context, styleName)
                val application = AppContextHolder.context
                // Create the shared font manager on first use
                if (FontManager.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a manager.
                    synchronized(FontManager::class.java) {
                        if (FontManager.instance == null) {
                            FontManager.instance = FontManager(application)
                        }
                    }
                }
                // Any NullPointerException in this block, including the explicit one for a missing
                // manager, is caught and leaves typeface null, and that null is then passed to the
                // text bitmap.
                val typeface: Typeface? = try {
                    val fontManager = FontManager.instance
                        ?: throw NullPointerException("NullPoint Exception, Please call createInstance FONT_MANAGER!")
                    // The font is loaded from assets only once and cached on the shared manager,
                    // so later renders reuse it.
                    if (fontManager.typeface as Typeface? == null) {
                        fontManager.typeface = Typeface.createFromAsset(
                            fontManager.assets as AssetManager,
                            "fonts/DatCub-Bold.ttf",
                        )
                    }
                    fontManager.typeface as Typeface?
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    null
                }
                // Text size scales with the widget width by a fixed factor. For standByWave the
                // colon becomes a line break, so 12:30 renders as 12 above 30.
                contentViews.setImageViewBitmap(
                    R.id.ivTime,
                    WidgetUtils.createMultilineTextBitmap(
                        context,
                        if (styleName == "standByWave") time.replace(":", "\n") else time,
                        0.18768328f * size.width,
                        textColor,
                        typeface,
                        null,
                    ),
                )
                WidgetUtil.setBatteryWidgetImage(context, contentViews, styleName, false)
                views.addView(R.id.root, contentViews)
                // Each of the four names maps to STYLE_1, and this foreground layer is added to
                // root last.
                val foreground = when (styleName) {
                    "standByDinosaur" -> WidgetStyle.STYLE_1
                    "standByGhost" -> WidgetStyle.STYLE_1
                    "standByUmbrella" -> WidgetStyle.STYLE_1
                    "standByWitchCat" -> WidgetStyle.STYLE_1
                    else -> null
                }
                if (foreground != null) {
                    val fgViews = RemoteViews(context.packageName, R.layout.app_widget_image_fitxy)
                    val drawable = when (foreground) {
                        WidgetStyle.STYLE_1 -> R.drawable.ill_standby_fg_style_1
                        WidgetStyle.STYLE_2 -> R.drawable.ill_standby_fg_style_2
                    }
                    // The foreground reuses the fitxy layout and its ivBg view, just as the
                    // background layer does.
                    fgViews.setImageViewResource(R.id.ivBg, drawable)
                    views.addView(R.id.root, fgViews)
                }
                views
            }
        }
    }

    /**
     * For the birth kind only the timing of emissions matters: its combine emits Unit, and
     * createRemoteViews ignores data in that branch.
     */
    fun observeData(context: Context, data: StandbyPresentData): Flow<Any> {
        return when (kind) {
            KIND_BIRTH -> {
                // The shared flows are read and cast at call time, so AppGlobals must already hold
                // a DateFlowWrapper and a StateHolder. combine emits nothing until both flows have
                // emitted once.
                val birthFlow = (AppGlobals.sharedFlow9.value as DateFlowWrapper).flow
                val configFlow = (AppGlobals.sharedFlow12.value as StateHolder).stateFlow
                combine(birthFlow, configFlow) { _, _ -> }
            }
            else -> {
                val styleName = style as String
                // Battery styles also refresh when the battery state changes
                if (styleName != "standByBeansBattery" && styleName != "standByBatteryEmoji") {
                    val timeFlow = (AppGlobals.sharedFlow9.value as DateFlowWrapper).flow
                    // Formatting happens inside the flow, so each date value reaches
                    // createRemoteViews already as its HH:mm string.
                    timeFlow.map { (renderer as SimpleDateFormat).format(it) }
                } else {
                    val batteryFlow = (AppGlobals.sharedFlow6.value as BatteryStateMonitor).state
                    val timeFlow = (AppGlobals.sharedFlow9.value as DateFlowWrapper).flow
                    // The battery value itself is ignored. A battery change re-emits the latest
                    // time string, which triggers a redraw even within the same minute.
                    combine(batteryFlow, timeFlow) { _, time ->
                        (renderer as SimpleDateFormat).format(time)
                    }
                }
            }
        }
    }

    /** RemoteViewsRenderJob's render step: [data] is the latest value of [createLoader]. */
    override suspend fun loadThumbnail(context: Context, size: Size, data: Any?): Any =
        createRemoteViews(context, size, data as Any)

    /** Every value of this flow re-renders the standby widget. */
    override fun createLoader(context: Context, data: StandbyPresentData): Flow<*> =
        observeData(context, data)

    companion object {
        private const val KIND_BIRTH = 0
        private const val KIND_STYLE = 1
    }
}
