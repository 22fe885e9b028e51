/*
 * Paints the background layer of a home-screen widget onto a Canvas, choosing what to paint from
 * an integer widget type fixed at construction. The constructors store a Context, a widget object
 * and that type. draw() switches on the type, casts the stored widget to the matching widget class
 * and casts data.setting to that type's DbData class. From that setting it picks a drawable, a
 * solid colour or a render-helper call. The type and the stored object must match, or the cast in
 * draw() throws. In most branches a null setting means nothing is painted.
 */
package app.alive

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.bootstrap.AppContextHolder
import app.birth.util.getDrawableRes
import dimens.dipIntToFloat
import app.download.MediaDownloader
import app.errors.failure
import com.nlf.calendar.Lunar as LunarDate
import app.push.core.JsonParser
import app.widget.data.AliveWidgetDbData
import app.widget.data.BatteryWidgetDbData
import app.widget.data.CalendarWidgetDbData
import app.widget.data.DistanceWidgetDbData
import app.widget.data.SentenceWidgetDbData
import app.widget.data.ShareMusicWidgetDbData
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.widget.alive.CommonAlive2x2Widget
import io.belvinor.android.box.widget.battery.CommonBattery2x2Widget
import io.belvinor.android.box.widget.calendar.CommonCalendar2x2Widget
import io.belvinor.android.box.widget.calendar.CommonCalendar4x2Widget
import io.belvinor.android.box.widget.distance.CommonDistance2x2Widget
import io.belvinor.android.box.widget.distance.CommonDistance4x2Widget
import io.belvinor.android.box.widget.englishsentence.CommonEnglishSentenceWidget
import io.belvinor.android.box.widget.moon.CommonMoon2x2Widget
import io.belvinor.android.box.widget.moon.CommonMoon4x2Widget
import io.belvinor.android.box.widget.sentence.CommonSentenceWidget
import io.belvinor.android.box.widget.sharemusic.CommonShareMusic2x2Widget
import io.belvinor.android.box.widget.sharemusic.CommonShareMusic4x2Widget
import io.belvinor.android.box.widget.standby.BaseStandbyTimeWidget

/**
 * One renderer serves every widget kind listed in the companion object. Which kind it serves is
 * decided once in the constructor and never changes.
 */
class WidgetRenderer : CanvasOperation {

    val context: Context
    /**
     * Holds a BaseWidget for the first two constructors but a family String for the calendar-clock
     * constructor, which is why it is typed Any. draw() casts it according to widgetType, so a
     * mismatched pair fails with ClassCastException.
     */
    val widget: Any
    /**
     * Expected to be one of the companion constants. Any value the when in draw() does not match,
     * known or not, falls into the final else branch, which treats widget as a
     * CommonCalendar4x2Widget.
     */
    val widgetType: Int

    /**
     * Stores the three arguments unchanged. The result is the same as the constructor below, which
     * only takes the arguments in a different order.
     */
    constructor(context: Context, widget: BaseWidget<*>, widgetType: Int) : super() {
        this.widgetType = widgetType
        this.context = context
        this.widget = widget
    }

    /**
     * Same fields as the constructor above, with widget passed first.
     */
    constructor(widget: BaseWidget<*>, context: Context, widgetType: Int) : super() {
        this.widgetType = widgetType
        this.widget = widget
        this.context = context
    }

    // Widget-family based renderer for the calendar clock background
    constructor(context: Context, widgetFamily: String) : super() {
        // The type is forced to calendar clock, so the caller never passes one. draw() only paints
        // for the family values "small" and "medium"; any other string leaves the canvas
        // untouched.
        this.widgetType = WIDGET_TYPE_CALENDAR_CLOCK
        this.context = context
        this.widget = widgetFamily
    }

    /**
     * Paints only the background and never text. Each branch reads its own setting type from
     * data.setting, so the caller must supply the DbData class that matches widgetType.
     */
    override suspend fun draw(canvas: Canvas, data: WidgetRenderData) {
        when (widgetType) {
            // Theme 0 and any unknown theme use the light image, and theme 1 uses the dark one. A
            // null setting paints nothing.
            WIDGET_TYPE_ALIVE -> {
                (widget as CommonAlive2x2Widget).let { typedWidget ->
                    (data.setting as AliveWidgetDbData?)?.let { setting ->
                        when (setting.theme) {
                            0 -> {
                                // drawBitmapCenterCrop is reached through with(typedWidget), so it
                                // is a Canvas extension declared in the widget's scope. The
                                // drawable is converted to a bitmap on every draw.
                                with(typedWidget) { canvas.drawBitmapCenterCrop(getDrawableRes(
                                        context, R.drawable.bg_alive_light
                                    ).toBitmap()) }
                            }

                            1 -> {
                                with(typedWidget) { canvas.drawBitmapCenterCrop(getDrawableRes(
                                        context, R.drawable.bg_alive_dark
                                    ).toBitmap()) }
                            }

                            else -> {
                                with(typedWidget) { canvas.drawBitmapCenterCrop(getDrawableRes(
                                        context, R.drawable.bg_alive_light
                                    ).toBitmap()) }
                            }
                        }
                    }
                }
            }

            // Style 0 paints a solid colour, and styles 1 to 7 paint a level icon. Any other
            // style, or a null setting, leaves the canvas untouched.
            WIDGET_TYPE_BATTERY -> {
                (data.setting as BatteryWidgetDbData?)?.let {
                    when (it.style) {
                        0 -> {
                            // Only selectedTheme 0 gives white; every other value gives the dark
                            // grey.
                            val light = it.selectedTheme == 0
                            if (light) {
                                canvas.drawColor(context.getColor(R.color.white))
                            } else {
                                canvas.drawColor(context.getColor(R.color.color_262626))
                            }
                        }

                        in 1..7 -> {
                            // The cast happens only inside this branch, so style 0 works for any
                            // widget object while styles 1 to 7 require a CommonBattery2x2Widget.
                            val batteryWidget = widget as CommonBattery2x2Widget
                            val helper = batteryWidget.renderHelper
                            helper.let { h ->
                                val level = DeviceInfo.getBatteryLevel()
                                // registerReceiver with a null receiver returns the last sticky
                                // ACTION_BATTERY_CHANGED intent without registering anything. If
                                // it returns null, the !! throws, and the catch turns that, like
                                // any other failure, into "not charging".
                                val isCharging = try {
                                    val receiver = AppContextHolder.instance.context.registerReceiver(
                                        null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                                    )
                                    val status: Int = receiver!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                                    // A full battery counts as charging here, so it also selects
                                    // the charging icon.
                                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                                } catch (_: Throwable) {
                                    false
                                }
                                // Charging (or out-of-range level) uses the last icon, otherwise pick by level
                                val iconIndex = when {
                                    isCharging -> 4
                                    level in 0..30 -> 0
                                    level in 31..60 -> 1
                                    level in 61..80 -> 2
                                    level in 81..100 -> 3
                                    else -> 4
                                }
                                // Every style array is indexed up to 4, so each must hold at least
                                // five entries. The else value 0 cannot be reached, because only
                                // styles 1 to 7 enter this branch.
                                val iconId = when (it.style) {
                                    1 -> h.batteryStyle1Icons[iconIndex]
                                    2 -> h.batteryStyle2Icons[iconIndex]
                                    3 -> h.batteryStyle3Icons[iconIndex]
                                    4 -> h.batteryStyle4Icons[iconIndex]
                                    5 -> h.batteryStyle5Icons[iconIndex]
                                    6 -> h.batteryStyle6Icons[iconIndex]
                                    7 -> h.batteryStyle7Icons[iconIndex]
                                    else -> 0
                                }
                                with(batteryWidget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, iconId as Int).toBitmap()) }
                            }
                        }
                    }
                }
            }

            // This branch ignores data.setting and depends only on the family string.
            WIDGET_TYPE_CALENDAR_CLOCK -> {
                val family = widget as String
                if (family == "small") {
                    try {
                        // The resource is decoded again on every draw. Any decode or draw error is
                        // passed to failure(e) instead of escaping draw().
                        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.bg_calendar_clock_2x2)
                        // A null source rect takes the whole bitmap. The bitmap is stretched to
                        // the full canvas, so its aspect ratio is not kept, unlike the center-crop
                        // used elsewhere.
                        canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), null)
                    } catch (e: Throwable) {
                        failure(e)
                    }
                } else if (family == "medium") {
                    try {
                        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.bg_calendar_clock_4x2)
                        canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), null)
                    } catch (e: Throwable) {
                        failure(e)
                    }
                }
            }

            // The helper decides which of these eight images applies, and a null setting is passed
            // through to it. In theme 0 the three Gt slots share one image, so only the Lt1 slot
            // looks different.
            WIDGET_TYPE_DISTANCE_SMALL -> {
                val widget = widget as CommonDistance2x2Widget
                widget.distanceWidgetRenderHelper.drawDistanceIcon(
                    context = context,
                    canvas = canvas,
                    distanceData = data.setting as DistanceWidgetDbData?,
                    theme0Gt50Res = R.drawable.ill_distance_bg_2x2_gt,
                    theme0Gt10Res = R.drawable.ill_distance_bg_2x2_gt,
                    theme0Gt1Res = R.drawable.ill_distance_bg_2x2_gt,
                    theme0Lt1Res = R.drawable.ill_distance_bg_2x2_lt,
                    theme1Gt50Res = R.drawable.ill_distance_2x2_theme_1_gt50,
                    theme1Gt10Res = R.drawable.ill_distance_2x2_theme_1_gt10,
                    theme1Gt1Res = R.drawable.ill_distance_2x2_theme_1_gt1,
                    theme1Lt1Res = R.drawable.ill_distance_2x2_theme_1_lt1
                )
            }

            // Same call as the 2x2 case, with the 4x2 images and the same theme-0 sharing of the
            // Gt slots.
            WIDGET_TYPE_DISTANCE_MEDIUM -> {
                val widget = widget as CommonDistance4x2Widget
                widget.distanceWidgetRenderHelper.drawDistanceIcon(
                    context = context,
                    canvas = canvas,
                    distanceData = data.setting as DistanceWidgetDbData?,
                    theme0Gt50Res = R.drawable.ill_distance_bg_4x2_gt,
                    theme0Gt10Res = R.drawable.ill_distance_bg_4x2_gt,
                    theme0Gt1Res = R.drawable.ill_distance_bg_4x2_gt,
                    theme0Lt1Res = R.drawable.ill_distance_bg_4x2_lt,
                    theme1Gt50Res = R.drawable.ill_distance_4x2_theme_1_gt50,
                    theme1Gt10Res = R.drawable.ill_distance_4x2_theme_1_gt10,
                    theme1Gt1Res = R.drawable.ill_distance_4x2_theme_1_gt1,
                    theme1Lt1Res = R.drawable.ill_distance_4x2_theme_1_lt1
                )
            }

            // The setting is only checked for null and otherwise unused. The picture comes from
            // the widget's fetchSentence() image URL, rendered by MediaDownloader, and is then
            // center-cropped.
            WIDGET_TYPE_ENGLISH_SENTENCE -> {
                data.setting?.let {
                    (widget as CommonEnglishSentenceWidget).let { widget ->
                        val bitmap = MediaDownloader.renderSentence(context, widget.fetchSentence().imgUrl)
                        with(widget) { canvas.drawBitmapCenterCrop(bitmap) }
                    }
                }
            }

            WIDGET_TYPE_MOON_SMALL -> {
                // LunarDate() is built for the current moment, so the image follows today's lunar
                // day rather than anything in the setting.
                val lunarDay = LunarDate().day
                // Example: lunar day 15 falls in 14..16 and selects image 4. Days 1, 29 and 30, or
                // any other value outside 2..28, select the empty image.
                val bgDrawable = when (lunarDay) {
                    in 2..5 -> R.drawable.ill_moon_2x2_1
                    in 6..9 -> R.drawable.ill_moon_2x2_2
                    in 10..13 -> R.drawable.ill_moon_2x2_3
                    in 14..16 -> R.drawable.ill_moon_2x2_4
                    in 17..20 -> R.drawable.ill_moon_2x2_5
                    in 21..24 -> R.drawable.ill_moon_2x2_6
                    in 25..28 -> R.drawable.ill_moon_2x2_7
                    else -> R.drawable.ill_moon_2x2_empty
                }
                with(widget as CommonMoon2x2Widget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, bgDrawable).toBitmap()) }
            }

            WIDGET_TYPE_MOON_MEDIUM -> {
                // Same day-to-image mapping as the 2x2 moon, using the 4x2 images.
                val lunarDay = LunarDate().day
                val bgDrawable = when (lunarDay) {
                    in 2..5 -> R.drawable.ill_moon_4x2_1
                    in 6..9 -> R.drawable.ill_moon_4x2_2
                    in 10..13 -> R.drawable.ill_moon_4x2_3
                    in 14..16 -> R.drawable.ill_moon_4x2_4
                    in 17..20 -> R.drawable.ill_moon_4x2_5
                    in 21..24 -> R.drawable.ill_moon_4x2_6
                    in 25..28 -> R.drawable.ill_moon_4x2_7
                    else -> R.drawable.ill_moon_4x2_empty
                }
                with(widget as CommonMoon4x2Widget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, bgDrawable).toBitmap()) }
            }

            // Theme 0 paints the sentence picture, theme 2 paints white, and theme 1 and any
            // unknown theme paint dark grey. A null setting paints nothing.
            WIDGET_TYPE_SENTENCE -> {
                data.setting?.let {
                    val setting = it as SentenceWidgetDbData
                    when (setting.theme) {
                        0 -> {
                            // Stored sentence, or a built-in default when missing or empty
                            val sentence = run {
                                // The stored value is cast to String before parsing. Both a null
                                // parse result and a sentence whose content is null or empty fall
                                // through to the built-in default below.
                                val json = AppSettings.getSetting("", "key_widget_sentence_data")
                                JsonParser.getInstance().fromJson(Sentence::class.java, json as String)
                                    ?.takeIf { sentence -> !sentence.content.isNullOrEmpty() }
                                    ?: Sentence(author = "北野武", content = "虽然辛苦，\n我还是会选择那种滚烫的人生。")
                            }
                            // Only the sentence's imgUrl is used here. The text itself is not
                            // drawn by this method.
                            val bitmap = MediaDownloader.renderSentence(context, sentence.imgUrl)
                            with(widget as CommonSentenceWidget) { canvas.drawBitmapCenterCrop(bitmap) }
                        }

                        1 -> {
                            canvas.drawColor(context.getColor(R.color.color_333333))
                        }

                        2 -> {
                            canvas.drawColor(context.getColor(R.color.white))
                        }

                        else -> {
                            canvas.drawColor(context.getColor(R.color.color_333333))
                        }
                    }
                }
            }

            // Every choice, including what to do with a null setting, is left to the widget's
            // render helper, which also receives the widget family.
            WIDGET_TYPE_SHAREMUSIC_SMALL -> {
                val sharemusicWidget = widget as CommonShareMusic2x2Widget
                sharemusicWidget.renderHelper.drawBackground(
                    context,
                    canvas,
                    data.setting as ShareMusicWidgetDbData?,
                    sharemusicWidget.widgetFamily()
                )
            }

            // Same delegation as the small share-music case, using the 4x2 widget's helper and
            // family.
            WIDGET_TYPE_SHAREMUSIC_MEDIUM -> {
                val sharemusicWidget = widget as CommonShareMusic4x2Widget
                sharemusicWidget.renderHelper.drawBackground(
                    context,
                    canvas,
                    data.setting as ShareMusicWidgetDbData?,
                    sharemusicWidget.widgetFamily()
                )
            }

            WIDGET_TYPE_STANDBY_TIME -> {
                (widget as BaseStandbyTimeWidget).let {
                    // When needBg() is false, nothing is painted and the canvas keeps whatever it
                    // already held.
                    if (it.needBg()) {
                        canvas.drawColor(context.getColor(R.color.color_FFF2E3))
                    }
                }
            }

            // Themes 0 and 1 each paint a full background. Style 0 then overlays a tinted bottom
            // band. Any other theme, or a null setting, paints nothing.
            WIDGET_TYPE_CALENDAR_SMALL -> {
                val widget = widget as CommonCalendar2x2Widget
                val setting = data.setting as CalendarWidgetDbData?
                setting?.let {
                    when (it.theme) {
                        0 -> {
                            with(widget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, R.drawable.ill_calendar_2x2_theme0).toBitmap()) }
                            if (it.style == 0) {
                                // setTint tints this drawable instance before it is turned into a
                                // bitmap, so the band takes the theme colour.
                                val drawable = getDrawableRes(context, R.drawable.bg_calendar_bottom)
                                drawable.setTint(
                                    ContextCompat.getColor(context, R.color.calendar_theme1_other)
                                )
                                drawable.toBitmap().run {
                                    val canvasWidth = canvas.width.toFloat()
                                    // The bitmap is scaled to the canvas width while keeping its
                                    // aspect ratio. For example, a 200x50 bitmap on a
                                    // 400-pixel-wide canvas becomes 400x100.
                                    val bitmap = Bitmap.createScaledBitmap(
                                        this,
                                        canvasWidth.toInt(),
                                        (canvasWidth / this.width * this.height).toInt(),
                                        true
                                    )
                                    // The band's top edge is placed 113 dp down, converted to
                                    // pixels. It is drawn over the background painted just above.
                                    canvas.drawBitmap(
                                        bitmap, 0f, dipIntToFloat(context, 113), null
                                    )
                                }
                            }
                        }

                        1 -> {
                            with(widget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, R.drawable.ill_calendar_2x2_theme1).toBitmap()) }
                            if (it.style == 0) {
                                // Same band as theme 0, differing only in its tint colour.
                                val drawable = getDrawableRes(context, R.drawable.bg_calendar_bottom)
                                drawable.setTint(
                                    ContextCompat.getColor(context, R.color.calendar_weekend_color_0)
                                )
                                drawable.toBitmap().run {
                                    val canvasWidth = canvas.width.toFloat()
                                    // Same width-fit scaling as in theme 0.
                                    val bitmap = Bitmap.createScaledBitmap(
                                        this,
                                        canvasWidth.toInt(),
                                        (canvasWidth / this.width * this.height).toInt(),
                                        true
                                    )
                                    canvas.drawBitmap(
                                        bitmap, 0f, dipIntToFloat(context, 113), null
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Reached by every widgetType not matched above. The 4x2 calendar has no companion
                // constant, so it is selected by any other value. It paints only the theme
                // background, never the style-0 band. Themes other than 0 and 1 paint nothing.
                val widget = widget as CommonCalendar4x2Widget
                val setting = data.setting as CalendarWidgetDbData?
                setting?.let {
                    when (it.theme) {
                        0 -> {
                            with(widget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, R.drawable.ill_calendar_4x2_theme0).toBitmap()) }
                        }

                        1 -> {
                            with(widget) { canvas.drawBitmapCenterCrop(getDrawableRes(context, R.drawable.ill_calendar_4x2_theme1).toBitmap()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * These ids are the values passed as widgetType and matched in draw(). Each must stay
     * distinct, because the first matching branch wins.
     */
    companion object {
        const val WIDGET_TYPE_ALIVE = 0
        const val WIDGET_TYPE_BATTERY = 1
        const val WIDGET_TYPE_CALENDAR_CLOCK = 2
        const val WIDGET_TYPE_DISTANCE_SMALL = 3
        const val WIDGET_TYPE_DISTANCE_MEDIUM = 4
        const val WIDGET_TYPE_ENGLISH_SENTENCE = 5
        const val WIDGET_TYPE_MOON_SMALL = 6
        const val WIDGET_TYPE_MOON_MEDIUM = 7
        const val WIDGET_TYPE_SENTENCE = 8
        const val WIDGET_TYPE_SHAREMUSIC_SMALL = 9
        const val WIDGET_TYPE_SHAREMUSIC_MEDIUM = 10
        const val WIDGET_TYPE_STANDBY_TIME = 11
        const val WIDGET_TYPE_CALENDAR_SMALL = 12
    }
}
