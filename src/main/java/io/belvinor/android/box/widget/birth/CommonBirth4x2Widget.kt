/*
 * Renders the birth-themed medium home-screen widget by inflating an ordinary layout, filling it
 * with values from BirthWidgetBitmaps, capturing it into a bitmap and placing that bitmap into the
 * RemoteViews image ivDetail. onRenderContent first derives a primary and a secondary text color
 * from the foreground appearance and the theme. It then picks a layout by the stored style (0, 1
 * or 2), or a no-data tip layout when the birth-date setting is off outside preview. Each captured
 * layout is sized 329 by 155 dp, except the blank view for an unknown style. pattern,
 * queryWidgetData and usedVipFeatures each look up a row in the birth widget DAO by id.
 */
package io.belvinor.android.box.widget.birth

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.bradalor.birth.model.LoveItem
import app.birth.ui.BirthWidgetBitmaps
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.util2.AppUtils
import app.birth.util.getContextColor
import app.vip.VipFeatures
import app.widget.background.WidgetBackgroundDrawer
import app.widget.data.BirthWidgetDbData
import app.widget4.AppSettings
import app.widget4.GlideImageEngine
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutBirth4x2NodataBinding
import com.bradalor.birth.databinding.LayoutBirthAgeClockBinding
import com.bradalor.birth.databinding.LayoutBirthAgeEventBinding
import com.bradalor.birth.databinding.LayoutBirthPastMediumBinding
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.util.Calendar
import java.util.Date
import ui.span.FontStyleSpan

/**
 * Binds the base widget machinery to Common4x2WidgetProvider, the app_widget_birth host layout and
 * the type key "birth", which is the same string widgetType returns. The widget keeps no cached
 * data between renders; each render draws from the render data passed in, and the click target is
 * set again on every call.
 */
class CommonBirth4x2Widget(context: Context) :
    BaseWidget<BirthWidgetDbData>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_widget_birth,
        "birth"
    ) {

    /**
     * Always null, so this widget never offers the base class a cached BirthWidgetDbData to reuse.
     */
    override val cachedData: BirthWidgetDbData? = null

    /**
     * Set to true, so the render data may carry a foreground appearance; onRenderContent reads it
     * to choose the text colors.
     */
    override val isSupportWidgetAppearance: Boolean = true

    /**
     * Background drawing is delegated to WidgetBackgroundDrawer, built once per widget instance
     * with this context.
     */
    override val defaultBackgroundBitmapFactory: CanvasOperation =
        WidgetBackgroundDrawer(context, 1)

    /**
     * Builds one bitmap per call and assigns it to ivDetail together with its click action. Each
     * path inflates a fresh binding with no parent, so nothing is reused between renders.
     */
    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        val context = this.context
        // A null setting falls back to a new BirthWidgetDbData, so theme and style then take that
        // class's default values; a setting of any other type makes the cast throw.
        val setting = (data.setting as BirthWidgetDbData?) ?: BirthWidgetDbData()
        val theme = setting.selectedTheme
        val style = setting.selectedStyle
        // Null when there is no appearance; that case lands in the final else branch below, which
        // picks colors by theme alone.
        val appearance = data.appearance?.foreground
        // Holds a pair of (primary, secondary) colors. Default appearance picks fixed resources by
        // theme, and style 2 reads them with context.getColor rather than getContextColor. Solid
        // and Common use the chosen color as primary and the result of withAlpha(0.3f, color) as
        // secondary. Any other appearance, including null, falls back to the theme colors.
        val h = if (appearance is WidgetForegroundAppearance.Default) {
            if (style == 2) {
                if (theme == 0) {
                    context.getColor(R.color.color_313131) to context.getColor(R.color.color_3C3C43_4D)
                } else {
                    context.getColor(R.color.white) to context.getColor(R.color.white_30)
                }
            } else {
                if (theme == 0) {
                    getContextColor(context, R.color.color_313131) to
                            getContextColor(context, R.color.color_3C3C43)
                } else {
                    getContextColor(context, R.color.white) to
                            getContextColor(context, R.color.color_d2d2d2)
                }
            }
        } else if (appearance is WidgetForegroundAppearance.Solid) {
            // Solid and Common are handled the same way; only the appearance type differs.
            appearance.color to PermissionDialogHelper.withAlpha(0.3f, appearance.color)
        } else if (appearance is WidgetForegroundAppearance.Common) {
            appearance.color to PermissionDialogHelper.withAlpha(0.3f, appearance.color)
        } else {
            if (theme == 0) {
                getContextColor(context, R.color.color_313131) to
                        getContextColor(context, R.color.color_3C3C43)
            } else {
                getContextColor(context, R.color.white) to
                        getContextColor(context, R.color.white_30)
            }
        }
        val primaryFontColor = h.first
        val secondFontColor = h.second
        // Null only for the Default appearance. Style 1 then gives tvEvent a fixed theme color
        // instead of the secondary color.
        val primaryFontColor2 =
            if (appearance is WidgetForegroundAppearance.Default) null else secondFontColor
        // A widget id of -1 marks a preview render. A preview always draws the selected style,
        // even when no birth date has been chosen.
        val isPreview = data.widgetId == -1

        // Chooses between the styled layouts and the no-data tip: the styled path runs when the
        // key_is_select_user_birth_date setting reads true or this is a preview.
        val bitmap = if (AppSettings.get(false, "key_is_select_user_birth_date") || isPreview) {
            when (style) {
                0 -> {
                    val binding = LayoutBirthAgeClockBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )

                    val ivClock1 = binding.ivClock1
                    val ivClock2 = binding.ivClock2
                    val tvAge = binding.tvAge
                    val tvAgeUnit = binding.tvAgeUnit
                    val tvHour = binding.tvHour
                    val tvHourUnit = binding.tvHourUnit
                    val tvMinute = binding.tvMinute
                    val tvMinuteUnit = binding.tvMinuteUnit
                    val tvYou = binding.tvYou
                    val tvYourLife = binding.tvYourLife
                    val view = binding.root

                    val lifeClockTime = BirthWidgetBitmaps.lifeClockTime
                    val first = lifeClockTime.first
                    val second = lifeClockTime.second

                    // Number of fractional digits requested from formatAgeYears; the same count is
                    // passed again when the text is assigned below.
                    val fractionDigits = 8
                    val ageText = BirthWidgetBitmaps.formatAgeYears(fractionDigits)

                    // Shrink the age text until it fits into 162dp
                    var textSize = 32F
                    // Setting tvAge.textSize updates this same paint, so each pass of the loop
                    // measures the text at the new, smaller size. The loop starts from 32 and
                    // drops 1 per pass, so a string 10% too wide stops after a few passes.
                    val paint = tvAge.paint
                    while (paint.measureText(ageText) > BaseHelper.dipIntToFloat(context, 162)) {
                        textSize -= 1
                        tvAge.textSize = textSize
                    }

                    // lifeClockTime supplies the two values shown as hours and minutes, printed as
                    // plain numbers.
                    tvHour.text = "$first"
                    tvMinute.text = "$second"
                    // Formats the age again with the same digit count, so it matches the string
                    // measured in the loop above.
                    tvAge.text = BirthWidgetBitmaps.formatAgeYears(fractionDigits)

                    // The two theme branches set the same text colors from the pair above; only
                    // the two clock illustrations differ between light and dark.
                    if (theme == 0) {
                        ivClock1.setImageResource(R.drawable.ill_age_clock_light_1)
                        ivClock2.setImageResource(R.drawable.ill_age_clock_light_2)
                        tvAge.setTextColor(primaryFontColor)
                        tvYou.setTextColor(secondFontColor)
                        tvAgeUnit.setTextColor(secondFontColor)
                        tvYourLife.setTextColor(secondFontColor)
                        tvHourUnit.setTextColor(secondFontColor)
                        tvMinuteUnit.setTextColor(secondFontColor)
                        tvHour.setTextColor(primaryFontColor)
                        tvMinute.setTextColor(primaryFontColor)
                    } else {
                        ivClock1.setImageResource(R.drawable.ill_age_clock_dark_1)
                        ivClock2.setImageResource(R.drawable.ill_age_clock_dark_2)
                        tvAge.setTextColor(primaryFontColor)
                        tvYou.setTextColor(secondFontColor)
                        tvAgeUnit.setTextColor(secondFontColor)
                        tvYourLife.setTextColor(secondFontColor)
                        tvHourUnit.setTextColor(secondFontColor)
                        tvMinuteUnit.setTextColor(secondFontColor)
                        tvHour.setTextColor(primaryFontColor)
                        tvMinute.setTextColor(primaryFontColor)
                    }

                    // The layout is captured at a fixed 329 by 155 dp, converted to pixels for
                    // this device, so the bitmap's pixel size grows with screen density.
                    val w = BaseHelper.dipIntToPx(context, 329)
                    val h = BaseHelper.dipIntToPx(context, 155)
                    birthRender.captureView(view, w, h)
                }
                1 -> {
                    // Style 1 shows the age plus four lines (meals, people, weeks, holidays). Each
                    // line is a label, then a number, then a label, built as one styled string.
                    val binding = LayoutBirthAgeEventBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )

                    val layEvent = binding.layEvent
                    val tvAge = binding.tvAge
                    val tvAgeUnit = binding.tvAgeUnit
                    val tvEvent = binding.tvEvent
                    val tvHoliday = binding.tvHoliday
                    val tvLove = binding.tvLove
                    val tvMeal = binding.tvMeal
                    val tvWeekend = binding.tvWeekend
                    val tvYou = binding.tvYou
                    val view = binding.root

                    tvAge.text = BirthWidgetBitmaps.formatAgeYears(8)

                    // Both theme branches build the same four spanned strings. They differ only in
                    // the fallback tvEvent color and the layEvent background color.
                    if (theme == 0) {
                        tvYou.setTextColor(secondFontColor)
                        tvAgeUnit.setTextColor(secondFontColor)
                        tvAge.setTextColor(primaryFontColor)
                        if (primaryFontColor2 == null) {
                            tvEvent.setTextColor(context.getColor(R.color.color_A2A1A2))
                        } else {
                            tvEvent.setTextColor(primaryFontColor2)
                        }

                        // SpannedString takes an immutable snapshot of the builder, so the spans
                        // cannot be changed after assignment. Each label part is 12 dip in the
                        // secondary color with FontStyleSpan, and the number between them is 14
                        // dip in the primary color.
                        tvMeal.text = SpannedString(
                            SpannableStringBuilder().apply {
                                // A new span array is built for every range because a span object
                                // can be attached to a Spannable only once; setting it again would
                                // move it rather than copy it.
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )

                                // The start index is captured before appending, so the span covers
                                // exactly the appended text from i1 to the new length.
                                // INCLUSIVE_EXCLUSIVE lets text later inserted at the start join
                                // the span, while text at the end does not.
                                val i1 = length
                                append(context.getString(R.string.birth_widget_eat_meals_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                // Meals are daysToDeath times 3; for example, 1000 remaining days
                                // shows 3000.
                                append("${BirthWidgetBitmaps.daysToDeath * 3}")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_eat_meals_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        tvLove.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_love_people_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                // The count comes from LoveItem.getMakeLoveCount using the current
                                // age in years and deathAge.
                                val countLovePeople = LoveItem.getMakeLoveCount(
                                    BirthWidgetBitmaps.ageInYears,
                                    BirthWidgetBitmaps.deathAge
                                )
                                append("$countLovePeople")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_love_people_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        tvWeekend.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_past_weeks_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                // Weeks are daysToDeath divided by 7; for example, 700 days shows
                                // 100.
                                val daysToDeath = BirthWidgetBitmaps.daysToDeath / 7
                                append("$daysToDeath")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_past_weeks_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        tvHoliday.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_past_holiday_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                // Despite its name, this holds the year of the date returned by
                                // getDeathDate.
                                val birthYear = Calendar.getInstance().apply {
                                    time = BirthWidgetBitmaps.getDeathDate()
                                }.get(Calendar.YEAR)
                                val currentYear = Calendar.getInstance().apply {
                                    time = Date()
                                }.get(Calendar.YEAR)
                                // Two per remaining calendar year. For example, a getDeathDate
                                // year 50 above the current year shows 100, and a year already
                                // passed gives a negative number.
                                val int = (birthYear - currentYear) * 2
                                append("${int}")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_past_holiday_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        // Light theme gives the event panel a rounded background from the white
                        // color resource.
                        layEvent.background = GlideImageEngine.createRoundedDrawable(
                            R.color.white,
                            0,
                            10f,
                            0f)
                    } else {
                        tvYou.setTextColor(secondFontColor)
                        tvAgeUnit.setTextColor(secondFontColor)
                        tvAge.setTextColor(primaryFontColor)
                        if (primaryFontColor2 == null) {
                            // Dark theme fallback for the event label when the appearance is
                            // Default.
                            tvEvent.setTextColor(context.getColor(R.color.white_30))
                        } else {
                            tvEvent.setTextColor(primaryFontColor2)
                        }

                        tvMeal.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_eat_meals_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                append("${BirthWidgetBitmaps.daysToDeath * 3}")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_eat_meals_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        tvLove.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_love_people_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                val countLovePeople = LoveItem.getMakeLoveCount(
                                    BirthWidgetBitmaps.ageInYears,
                                    BirthWidgetBitmaps.deathAge
                                )
                                append("$countLovePeople")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_love_people_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        tvWeekend.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_past_weeks_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                val daysToDeath = BirthWidgetBitmaps.daysToDeath / 7
                                append("$daysToDeath")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_past_weeks_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        tvHoliday.text = SpannedString(
                            SpannableStringBuilder().apply {
                                val spans1 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i1 = length
                                append(context.getString(R.string.birth_widget_past_holiday_1))
                                spans1.forEach { span ->
                                    setSpan(span, i1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans2 = arrayOf<Any>(
                                    AbsoluteSizeSpan(14, true),
                                    ForegroundColorSpan(primaryFontColor),
                                )
                                val i2 = length
                                val birthYear = Calendar.getInstance().apply {
                                    time = BirthWidgetBitmaps.getDeathDate()
                                }.get(Calendar.YEAR)
                                val currentYear = Calendar.getInstance().apply {
                                    time = Date()
                                }.get(Calendar.YEAR)
                                val int = (birthYear - currentYear) * 2
                                append("${int}")
                                spans2.forEach { span ->
                                    setSpan(span, i2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                val spans3 = arrayOf<Any>(
                                    AbsoluteSizeSpan(12, true),
                                    ForegroundColorSpan(secondFontColor),
                                    ui.span.FontStyleSpan()
                                )
                                val i3 = length
                                append(context.getString(R.string.birth_widget_past_holiday_2))
                                spans3.forEach { span ->
                                    setSpan(span, i3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        )

                        // Dark theme uses the white_05 resource for the rounded event panel; the
                        // other arguments match the light branch.
                        layEvent.background = GlideImageEngine.createRoundedDrawable(
                            R.color.white_05,
                            0,
                            10f,
                            0f)
                    }

                    val w = BaseHelper.dipIntToPx(context, 329)
                    val h = BaseHelper.dipIntToPx(context, 155)
                    birthRender.captureView(view, w, h)
                }
                2 -> {
                    // Style 2 shows how much of the current calendar year has passed, as an
                    // eight-decimal percentage and a progress bar.
                    val binding = LayoutBirthPastMediumBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )

                    val ivBg = binding.ivBg
                    val progressBar = binding.progressBar
                    val tvPast = binding.tvPast
                    val tvPercent = binding.tvPercent
                    val view = binding.root

                    // Day of year over the days in this year. For example, day 73 of 365 gives 0.2,
                    // so the text reads 20.00000000% and the bar gets 20; the last day gives 100%.
                    val progress = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) /
                        Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR).toDouble()

                    // format uses the default locale, so the decimal separator can be a comma on
                    // some devices.
                    tvPercent.text = "${"%.8f".format(progress * 100)}%"
                    // toInt truncates, so 20.9 percent fills the bar to 20. Only the text shows
                    // the fraction.
                    progressBar.progress = (progress * 100).toInt()

                    if (theme == 0) {
                        tvPast.setTextColor(secondFontColor)
                        tvPercent.setTextColor(primaryFontColor)
                        // Resource 0 clears the image, so the light theme has no backdrop
                        // illustration.
                        ivBg.setImageResource(0)
                        // Each theme swaps in its own progress drawable; the progress value set
                        // above is unchanged.
                        progressBar.progressDrawable = context.getDrawable(
                            R.drawable.progress_bar_birth_widget_light
                        )
                    } else {
                        tvPast.setTextColor(secondFontColor)
                        tvPercent.setTextColor(primaryFontColor)
                        ivBg.setImageResource(R.drawable.ill_birth_days_death_medium)
                        progressBar.progressDrawable = context.getDrawable(
                            R.drawable.progress_bar_birth_widget_dark
                        )
                    }

                    val w = BaseHelper.dipIntToPx(context, 329)
                    val h = BaseHelper.dipIntToPx(context, 155)
                    birthRender.captureView(view, w, h)
                }
                else -> {
                    // Any style other than 0, 1 or 2 captures an empty View with no explicit size
                    // instead of throwing.
                    birthRender.captureView(View(context))
                }
            }
        } else {
            // Tip layout for when no birth date is selected outside preview. Its colors depend
            // only on the theme and ignore the appearance pair computed above.
            val binding = LayoutBirth4x2NodataBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )

            val tvTip = binding.tvTip
            val view = binding.root
            if (theme == 0) {
                tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_313131))
                // A top-to-bottom gradient with zero corner radii, from white to color_f0f0f0 in
                // the light theme.
                view.background = GlideImageEngine.createGradientDrawable(
                    topRadius = 0f,
                    bottomRadius = 0f,
                    startColorRes = R.color.white,
                    endColorRes = R.color.color_f0f0f0,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
            } else {
                tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_d2d2d2))
                // The dark theme uses a dark gradient from color_1f1f1f to color_0d0d0d with the
                // same zero radii.
                view.background = GlideImageEngine.createGradientDrawable(
                    topRadius = 0f,
                    bottomRadius = 0f,
                    startColorRes = R.color.color_1f1f1f,
                    endColorRes = R.color.color_0d0d0d,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
            }

            val w = BaseHelper.dipIntToPx(context, 329)
            val h = BaseHelper.dipIntToPx(context, 155)
            birthRender.captureView(view, w, h)
        }

        // Runs for every branch, so the host image always receives the bitmap just captured.
        views.setImageViewBitmap(R.id.ivDetail, bitmap)

        // The bundle carries the main-tab key, with the birth tab as its value, to the activity
        // opened on tap.
        val bundle = bundleOf("home_main_tab_type" to "home_main_tab_type_birth")
        // The tap target is set again on every render. It passes the widget id twice, 0, the id of
        // the setting (null when there is none), the bundle and false.
        views.setClickAction(R.id.ivDetail,
            AgreementActivity::class.java,
            data.widgetId,
            0,
            data.widgetId,
            data.setting?.id,
            bundle,
            false
        )
    }

    /**
     * Left empty: all drawing for this widget happens in onRenderContent.
     */
    override suspend fun onRenderData(views: RemoteViews, data: BirthWidgetDbData, appWidgetId: Int) {
    }

    /**
     * Does nothing; there is no separate default rendering beyond onRenderContent.
     */
    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    }

    /**
     * Does nothing, because the content comes from BirthWidgetBitmaps and the stored setting
     * rather than from a request here.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
    }

    /**
     * Resolves a layout name from the stored row for this widget id. A missing row uses style 0
     * and theme 0, and the family is always "medium".
     */
    override fun pattern(appWidgetId: Int): String {
        val data = WidgetRepository.getInstance().db.birthWidgetDao().getById(appWidgetId)
        return AppUtils.getBirthWidgetLayoutName(
            data?.selectedStyle ?: 0,
            data?.selectedTheme ?: 0,
            widgetFamily()
        )
    }

    /**
     * Returns null when no row exists for the id; onRenderContent then falls back to a new
     * BirthWidgetDbData.
     */
    override suspend fun queryWidgetData(appWidgetId: Int): BirthWidgetDbData? =
        WidgetRepository.getInstance().db.birthWidgetDao().getById(appWidgetId)

    /**
     * Looks up the desktop record for the widget and uses its sizeLevel as the id for the birth
     * DAO lookup. The selected style, or 0 when no row exists, then picks the VIP items for the
     * medium family. A null widget id, a missing desktop record or a null sizeLevel yields an
     * empty list.
     */
    override fun usedVipFeatures(appWidgetId: Int?): List<String> {
        if (appWidgetId != null) {
            return getDesktopDbData(appWidgetId)?.sizeLevel?.let { id ->
                WidgetRepository.getInstance().db.birthWidgetDao().getById(id)?.selectedStyle ?: 0
            }?.let {
                VipFeatures.getWidgetItems(it, widgetFamily())
            } ?: emptyList()
        }
        return emptyList()
    }

    /**
     * Fixed to "medium"; pattern and usedVipFeatures both pass this value along.
     */
    override fun widgetFamily(): String = "medium"

    /**
     * Matches the "birth" key given to the base constructor.
     */
    override fun widgetType(): String = "birth"

    /**
     * An alias for the BirthWidgetBitmaps object. Every captureView call in onRenderContent goes
     * through it, while the age and day values are read from BirthWidgetBitmaps directly.
     */
    private val birthRender = BirthWidgetBitmaps
}
