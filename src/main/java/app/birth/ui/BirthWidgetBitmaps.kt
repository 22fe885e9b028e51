/*
 * Builds the bitmaps shown by the birth/life widgets from settings stored in AppSettings. The
 * birth date and death age are read again on every property access, so deathDate, daysToDeath,
 * lifespanDays and lifeClockTime always reflect the current settings and the current clock, and
 * nothing is cached between calls. createWidgetBitmap picks a layout by widget type and theme and
 * fills its views with spanned text or with TextViews drawn offscreen into bitmaps. It then passes
 * the filled view to captureView, which produces the final rounded bitmap. When required settings
 * are missing and the call is not a demo, it diverts to createNoDataBitmap, which fills a
 * placeholder layout and captures it the same way.
 */
package app.birth.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.viewbinding.ViewBindings
import app.widget4.AppSettings
import app.widget4.BirthDateHelper
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import app.widget4.ImageUtils
import app.bundle.BaseHelper
import app.errors.updateSizePartial
import app.birth.util.getContextColor
import com.bradalor.birth.R
import io.belvinor.android.box.ui.birth.clock.DeathClock
import java.util.Calendar
import java.util.Date
import ui.span.FontStyleSpan

/**
 * A stateless singleton: every value below is computed from AppSettings and the current time, so
 * calls can happen in any order and from any widget.
 */
object BirthWidgetBitmaps {

    /**
     * Widget type names for the small size; this object only switches on integer widget types, so
     * these strings are not read here.
     */
    val widgetTypes = listOf(
        "BIRTH_AGE", "BIRTH_DAYS", "BIRTH_CLOCK", "BIRTH_PAST"
    )
    /**
     * Type names for the medium size; they are not consulted by the rendering code in this object.
     */
    val mediumWidgetTypes = listOf(
        "BIRTH_AGE_CLOCK", "BIRTH_AGE_EVENT", "BIRTH_PAST_MEDIUM"
    )
    /**
     * Type names for the large size; several names also appear in the other two lists, so a name
     * can belong to more than one size group.
     */
    val largeWidgetTypes = listOf(
        "BIRTH_DAYS", "BIRTH_CLOCK", "BIRTH_PAST",
        "BIRTH_AGE_EVENT", "BIRTH_PAST_MEDIUM"
    )

    /**
     * Death age in years, taken from settings with 120 as the fallback; it is added to the birth
     * year to get deathDate.
     */
    internal val deathAge: Int get() = AppSettings.get(120, "key_user_dead_age")
    /**
     * Falls back to today's date, formatted with AppUtils.dateFormat, when no birth time is
     * stored, so an unset birth date yields an age of zero.
     */
    private val birthDate: Date
        get() = BirthDateHelper.parseDate(
            AppSettings.get(AppUtils.dateFormat.format(Calendar.getInstance().time), "key_user_birth_time")
        )

    /**
     * The birth date moved forward by deathAge calendar years; month, day and time of day are
     * kept, so with the default age of 120 it is the 120th birthday.
     */
    private val deathDate: Date
        get() {
            val cal = Calendar.getInstance()
            cal.time = birthDate
            // Calendar.set on YEAR keeps the other fields, and the lenient Calendar normalises a
            // leap-day birth date whose target year has no February 29.
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + deathAge)
            return cal.time
        }
    @JvmName("deathDateForWidgets") internal fun getDeathDate(): Date = deathDate // the widgets' death-year counts (CommonBirth4x2Widget)

    /**
     * Whole days between today (parsed from currentDateString, so the time of day is dropped) and
     * deathDate; the millisecond difference is divided by the number of milliseconds in a day,
     * truncated toward zero, then made positive.
     */
    internal val daysToDeath: Long
        get() = Math.abs(
            (BirthDateHelper.parseDate(BirthDateHelper.currentDateString()).time - deathDate.time) / (1000 * 60 * 60 * 24)
        )

    /**
     * Fractional age in years: a count of full years plus a fraction taken from
     * BirthDateHelper.remainderMillis. It has the same arithmetic as formatAgeYears but uses the
     * birthDate fallback of today instead of a fixed default.
     */
    val ageInYears: Double
        get() {
            val bal = Calendar.getInstance()
            bal.time = birthDate
            val cur = Calendar.getInstance()

            // Calculate the number of full years that have passed
            var years = -1
            // Walks a copy of the birth date forward one year at a time until it passes now;
            // someone born ten years and a few months ago makes the loop run 11 times, so years
            // ends at 10.
            val tempCal = bal.clone() as Calendar
            while (!tempCal.after(cur)) {
                tempCal.add(Calendar.YEAR, 1)
                years++
            }

            // Moves the birthday into BirthDateHelper.baseYear() so remainderMillis measures
            // against a single reference year rather than the real birth year.
            bal.set(Calendar.YEAR, BirthDateHelper.baseYear())

            val time = BirthDateHelper.remainderMillis(bal.time)
            // A positive remainder is turned into one minus its share of 3.1536E7; for example, a
            // remainder of a quarter of that constant gives 0.75. A zero or negative remainder
            // uses its magnitude directly.
            val fraction = if (time > 0) (3.1536E7 - time) / 3.1536E7 else Math.abs(
                time.toDouble()
            ) / 3.1536E7

            // If the birth date lies in the future, the loop never runs and years stays at -1, so
            // the result can be negative.
            return years + fraction
        }

    /**
     * Total days from birth to deathDate, truncated and made positive; it is zero when deathAge is
     * 0.
     */
    private val lifespanDays: Long
        get() = Math.abs(
            (birthDate.time - deathDate.time) / (1000 * 60 * 60 * 24)
        )

    /**
     * Days since the stored birth time, using fixed integer division, returned as digits; this
     * reads its own default "2000-07-07" rather than birthDate's fallback.
     */
    private val daysLived: String
        get() = "${((Date().time - BirthDateHelper.parseDate(AppSettings.get("2000-07-07", "key_user_birth_time")).time) / 1000 / 60 / 60 / 24)}"

    /**
     * Maps the share of life already lived onto a 24-hour clock face. For example, a lifespan of
     * 40000 days with 30000 days left gives 0.25, then 90 degrees, then 360 minutes, which is hour
     * 6 and minute 0.
     */
    internal val lifeClockTime: Pair<Int, Int>
        get() {
            // If lifespanDays is 0, the float division yields NaN, and NaN.toInt() is 0, so the
            // clock then shows 0 and 0.
            val progress =
                ((lifespanDays - daysToDeath).toFloat() / lifespanDays.toFloat()) * 360
            // Convert 360-degree progress to 24-hour time (0-1440 minutes)
            val totalMinutes = (progress * 2f * 2f).toInt()
            // The hour is always whole; an entire lifespan gives 1440 minutes, which is hour 24
            // and minute 0.
            val hour = totalMinutes / 60
            val minute = totalMinutes % 60
            return hour to minute
        }

    /**
     * Same age arithmetic as ageInYears, returned as text with the requested number of decimals;
     * "%.nf" uses the default locale, so the decimal separator can be a comma.
     */
    internal fun formatAgeYears(decimals: Int): String {
        val bal = Calendar.getInstance()
        // Without a stored birth time this uses the fixed "2000-07-07" default instead of today.
        bal.time = BirthDateHelper.parseDate(AppSettings.get("2000-07-07", "key_user_birth_time"))
        val cur = Calendar.getInstance()

        // Calculate the number of full years that have passed
        var years = -1
        val tempCal = bal.clone() as Calendar
        while (!tempCal.after(cur)) {
            tempCal.add(Calendar.YEAR, 1)
            years++
        }

        bal.set(Calendar.YEAR, BirthDateHelper.baseYear())

        val time = BirthDateHelper.remainderMillis(bal.time)
        val fraction = if (time > 0) (3.1536E7 - time) / 3.1536E7 else Math.abs(
            time.toDouble()
        ) / 3.1536E7

        // With 6 decimals, an age of 23 years and a fraction of 0.5 is formatted as "23.500000".
        return "%.${decimals}f".format(years + fraction)
    }

    /**
     * Builds a widget bitmap for widget type 0 (age), 1 (days lived), 2 (death clock) or 3 (year
     * progress); any other type yields an empty View captured at the default size. A theme of 0
     * selects the live layouts, and any other value selects the death layouts.
     */
    fun createWidgetBitmap(
        context: Context, widgetType: Int,
        theme: Int, // 0=Live, 1=Death
        accentColor: Int,
        secondaryColor: Int,
        isDemo: Boolean = false
    ): Bitmap {
        // Only the death clock (type 2) skips this gate, because it checks its own setting below;
        // demo renders bypass both checks.
        if (widgetType != 2 && !AppSettings.get(false, "key_is_select_user_birth_date") && !isDemo) {
            val c: String = context.getString(R.string.live_button_text)
            return createNoDataBitmap(context, widgetType, theme, c)
        }
        // Each branch yields an inflated view that the trailing let hands to captureView; the
        // early returns skip that step because createNoDataBitmap captures its own view.
        return when (widgetType) {
            0 -> { //岁数
                if (theme == 0) { // Light theme
                    // Inflated with a null parent so the layout's root is not attached to any view
                    // hierarchy before it is captured.
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_birth_age_light, null, false
                    )
                    // Each required child is looked up explicitly and a missing one throws
                    // NullPointerException naming the resource, so a layout edit fails loudly at
                    // render time.
                    val ivAge = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAge)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivAge))
                    val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))
                    val tvTip = ViewBindings.findChildViewById<TextView>(view, R.id.tvTip)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTip))
                    (view as ConstraintLayout).run {
                        // In the light layout the tip uses the accent colour; the dark branch
                        // below colours it with the secondary colour.
                        tvTip.setTextColor(accentColor)
                        tvBirth.setTextColor(secondaryColor)
                        // An offscreen TextView renders the age text into a bitmap, which is then
                        // set on ivAge, so the layout only has to host an ImageView.
                        val age = TextView(context)
                        age.text = buildSpannedString {
                            // The age (24 dp, accent) and the unit text (12 dp, secondary) share
                            // one spanned string, so both are drawn in one pass with their own
                            // sizes and colours.
                            inSpans(AbsoluteSizeSpan(24, true), ForegroundColorSpan(accentColor)) {
                                append(formatAgeYears(6))
                            }
                            inSpans(AbsoluteSizeSpan(12, true), ForegroundColorSpan(secondaryColor)) {
                                append(context.getString(R.string.birth_live_title2))
                            }
                        }
                        age.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)
                        // Fixed 155×28 dp box: the view must be measured and laid out before
                        // drawing, because a fresh TextView has zero size and Bitmap.createBitmap
                        // throws on a zero width or height.
                        age.measure(
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 155), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 28), View.MeasureSpec.EXACTLY)
                        )
                        // layout assigns width and height from the measured size; createBitmap
                        // reads width and height, so this step must come before it.
                        age.layout(0, 0, age.measuredWidth, age.measuredHeight)
                        val createBitmap = Bitmap.createBitmap(age.width, age.height, Bitmap.Config.ARGB_8888)
                        age.draw(Canvas(createBitmap))
                        ivAge.setImageBitmap(createBitmap)
                    }
                    view
                } else { // Dark theme
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_birth_age_dark, null, false
                    )
                    val ivAge = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAge)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivAge))
                    val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))
                    val tvTip = ViewBindings.findChildViewById<TextView>(view, R.id.tvTip)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTip))
                    (view as ConstraintLayout).run {
                        // Dark variant: the same rendering as the light branch, except that both
                        // tvBirth and tvTip take the secondary colour.
                        tvBirth.setTextColor(secondaryColor)
                        tvTip.setTextColor(secondaryColor)
                        // Rendered through the same measure, layout and draw sequence as the light
                        // branch.
                        val age = TextView(context)
                        age.text = buildSpannedString {
                            inSpans(AbsoluteSizeSpan(24, true), ForegroundColorSpan(accentColor)) {
                                append(formatAgeYears(6))
                            }
                            inSpans(AbsoluteSizeSpan(12, true), ForegroundColorSpan(secondaryColor)) {
                                append(context.getString(R.string.birth_live_title2))
                            }
                        }
                        age.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)
                        age.measure(
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 155), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 28), View.MeasureSpec.EXACTLY)
                        )
                        age.layout(0, 0, age.measuredWidth, age.measuredHeight)
                        val createBitmap = Bitmap.createBitmap(age.width, age.height, Bitmap.Config.ARGB_8888)
                        age.draw(Canvas(createBitmap))
                        ivAge.setImageBitmap(createBitmap)
                    }
                    view
                }
            }
            1 -> {//天数
                if (theme == 0) {// Light theme
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_birth_days_live, null, false
                    )
                    val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))
                    val tvDays = ViewBindings.findChildViewById<TextView>(view, R.id.tvDays)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDays))
                    (view as ConstraintLayout).run {
                        tvBirth.setTextColor(secondaryColor)
                        // Read once so that the number shown does not change partway through
                        // building the text.
                        val d = daysLived
                        val reward = buildSpannedString {
                            inSpans(AbsoluteSizeSpan(36, true), ForegroundColorSpan(accentColor)) {
                                // The day count is drawn at 36 dp in the accent colour, followed
                                // by the day unit at 12 dp with FontStyleSpan.
                                append("${d}")
                            }
                            inSpans(AbsoluteSizeSpan(12, true), ForegroundColorSpan(secondaryColor), FontStyleSpan()) {
                                append(context.getString(R.string.birth_unit_day))
                            }
                        }
                        tvDays.text = reward
                    }
                    view
                } else {
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_birth_days_death, null, false
                    )
                    val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))
                    val tvDays = ViewBindings.findChildViewById<TextView>(view, R.id.tvDays)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDays))
                    (view as ConstraintLayout).run {
                        tvBirth.setTextColor(secondaryColor)
                        // The death theme differs from the live one only in the inflated layout;
                        // the text is built the same way.
                        val d = daysLived
                        val reward = buildSpannedString {
                            inSpans(AbsoluteSizeSpan(36, true), ForegroundColorSpan(accentColor)) {
                                append("${d}")
                            }
                            inSpans(AbsoluteSizeSpan(12, true), ForegroundColorSpan(secondaryColor), FontStyleSpan()) {
                                append(context.getString(R.string.birth_unit_day))
                            }
                        }
                        tvDays.text = reward
                    }
                    view
                }

            }
            2 -> {//死亡时钟
                // The death clock needs a user-chosen death age; without it (and outside a demo)
                // the placeholder is returned directly.
                if (!AppSettings.get(false, "key_user_select_dead_age") && !isDemo) {
                    val c: String = context.getString(R.string.birth_widget_death_clock)
                    return createNoDataBitmap(context, widgetType, theme, c)
                }
                val view = LayoutInflater.from(context).inflate(
                    R.layout.layout_birth_clock_death, null, false
                )
                val deathClock = ViewBindings.findChildViewById<DeathClock>(view, R.id.deathClock)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.deathClock))
                val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))
                val tvLifeClock = ViewBindings.findChildViewById<TextView>(view, R.id.tvLifeClock)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLifeClock))
                val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubtitle))
                (view as ConstraintLayout).run {
                    tvSubtitle.setTextColor(accentColor)
                    tvBirth.setTextColor(secondaryColor)
                    // Destructures the (hour, minute) pair from lifeClockTime; each number is
                    // followed by its own unit string.
                    val (hour, minute) = lifeClockTime
                    val reward = buildSpannedString {
                        inSpans(AbsoluteSizeSpan(24, true), ForegroundColorSpan(accentColor)) {
                            append("${hour}")
                        }
                        inSpans(AbsoluteSizeSpan(12, true), ForegroundColorSpan(secondaryColor), FontStyleSpan()) {
                            append(context.getString(R.string.birth_widget_clock_1))
                        }
                        inSpans(AbsoluteSizeSpan(24, true), ForegroundColorSpan(accentColor)) {
                            append("${minute}")
                        }
                        inSpans(AbsoluteSizeSpan(12, true), ForegroundColorSpan(secondaryColor), FontStyleSpan()) {
                            append(context.getString(R.string.birth_widget_clock_2))
                        }
                    }
                    tvLifeClock.text = reward
                    // Shadows the daysLived property with a number: days elapsed out of
                    // lifespanDays, measured as lifespan minus days remaining.
                    val daysLived = lifespanDays - daysToDeath
                    // DeathClock receives the death age, the days elapsed and the total lifespan
                    // in days; the hour and minute text above is derived from the same two day
                    // counts.
                    deathClock.setTime(deathAge, daysLived, lifespanDays)
                }
                view
            }
            3 -> {
                if (theme == 0) { // Light theme
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_birth_past_live, null, false
                    )
                    val ivPercent = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPercent)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPercent))
                    val mask = ViewBindings.findChildViewById<View>(view, R.id.mask)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mask))
                    // The result is not kept: the lookup only makes rendering throw when the
                    // layout lacks maskEnd.
                    ViewBindings.findChildViewById<ImageView>(view, R.id.maskEnd)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.maskEnd))
                    val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))
                    (view as ConstraintLayout).run {
                        tvBirth.setTextColor(secondaryColor)
                        // Year progress uses today's day of year, so it covers the calendar year
                        // and not the age; day 73 of a 365-day year gives 0.2.
                        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        // Divides by the number of days in the current year, so the last day
                        // shows as 100.000000%.
                        val percent = dayOfYear.toDouble() / Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR)
                        // The gradient is set in code from colour resources, so the mask's look is
                        // decided here and not in the layout.
                        mask.background = GlideImageEngine.createGradientDrawable(
                            0f, 0f, R.color.white_00, R.color.color_ebebeb_80,
                            GradientDrawable.Orientation.LEFT_RIGHT
                        )

                        val age = TextView(context)
                        // With percent at 0.2 the text is "20.000000%"; the format uses the
                        // default locale.
                        age.text = String.format("%.6f", percent * 100).plus("%")
                        age.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        age.setTextColor(accentColor)
                        age.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)
                        // The percentage box is 149 dp wide, narrower than the 155 dp age box,
                        // with the same 28 dp height.
                        age.measure(
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 149), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 28), View.MeasureSpec.EXACTLY)
                        )
                        age.layout(0, 0, age.measuredWidth, age.measuredHeight)
                        val createBitmap = Bitmap.createBitmap(age.width, age.height, Bitmap.Config.ARGB_8888)
                        age.draw(Canvas(createBitmap))
                        ivPercent.setImageBitmap(createBitmap)

                        // The mask size grows with the year's progress: at 0.2 it is 0.2 of 153 dp
                        // in pixels, truncated to an Int before it is passed on.
                        val b = BaseHelper.dipIntToPx(context, 153) * percent
                        mask.updateSizePartial(b.toInt(), null, 2)
                    }
                    view
                } else { // Dark theme
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_birth_past_death, null, false
                    )
                    val ivPercent = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPercent)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPercent))
                    val mask = ViewBindings.findChildViewById<View>(view, R.id.mask)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mask))
                    ViewBindings.findChildViewById<ImageView>(view, R.id.maskEnd)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.maskEnd))
                    val tvBirth = ViewBindings.findChildViewById<TextView>(view, R.id.tvBirth)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBirth))

                    (view as ConstraintLayout).run {
                        tvBirth.setTextColor(secondaryColor)
                        // Same year-progress arithmetic as the light branch; only the layout and
                        // the gradient colours differ.
                        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        val percent = dayOfYear.toDouble() / Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR)
                        // Dark gradient from a translucent grey to translucent white, again drawn
                        // left to right.
                        mask.background = GlideImageEngine.createGradientDrawable(
                            0f, 0f, R.color.color_00666666, R.color.white_20,
                            GradientDrawable.Orientation.LEFT_RIGHT
                        )
                        val age = TextView(context)
                        age.text = String.format("%.6f", percent * 100).plus("%")
                        age.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        age.setTextColor(accentColor)
                        age.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)
                        age.measure(
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 149), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 28), View.MeasureSpec.EXACTLY)
                        )
                        age.layout(0, 0, age.measuredWidth, age.measuredHeight)
                        val createBitmap = Bitmap.createBitmap(age.width, age.height, Bitmap.Config.ARGB_8888)
                        age.draw(Canvas(createBitmap))
                        ivPercent.setImageBitmap(createBitmap)

                        val b = BaseHelper.dipIntToPx(context, 153) * percent
                        mask.updateSizePartial(b.toInt(), null, 2)
                    }
                    view
                }
            }
            else -> View(context) // Fallback
        }.let {
            // Capture the view as a bitmap with rounded corners
            captureView(it)
        }
    }

    /**
     * Renders the placeholder shown when required settings are missing; the caller supplies the
     * title text, and the widget type and theme choose the colours and icon.
     */
    fun createNoDataBitmap(
        context: Context, widgetType: Int,
        theme: Int, // 0=Live, 1=Death
        text: String,
    ): Bitmap {

        // The placeholder is filled inside also, so the same view then flows into captureView at
        // the default 155 dp square.
        return LayoutInflater
            .from(context)
            .inflate(R.layout.layout_birth_2x2_nodata, null, false)
            .also { view ->
                val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClock)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivClock))
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvName))
                val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvTip)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTip))
                (view as ConstraintLayout).run {
                    tvTitle.text = text
                    // Equivalent to type 2 or theme 1: the death clock placeholder is always dark,
                    // whatever theme is passed.
                    if (widgetType == 2 || (widgetType != 2 && theme == 1)) { // Dark theme
                        background = GlideImageEngine.createGradientDrawable(
                            0f, 0f, R.color.color_1f1f1f, R.color.color_0d0d0d,
                            GradientDrawable.Orientation.TOP_BOTTOM
                        )
                        tvTitle.setTextColor(context.getContextColor(R.color.white_30))
                        tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                        ivIcon.setImageResource(R.drawable.ic_death_clock)

                    } else { // Light theme
                        background = GlideImageEngine.createGradientDrawable(
                            0f, 0f, R.color.white, R.color.color_f0f0f0,
                            GradientDrawable.Orientation.TOP_BOTTOM
                        )
                        tvTitle.setTextColor(context.getContextColor(R.color.color_3C3C43_4D))
                        tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_313131))
                        ivIcon.setImageResource(R.drawable.ic_live_clock)
                    }
                }

            }
            .let { captureView(it) }
    }

    /**
     * Captures any view as a rounded bitmap, 155×155 dp by default, with the corner radius read
     * from the app_widget_radius dimension; every bitmap this object returns passes through here.
     */
    internal fun captureView(
        view: View, w: Int = BaseHelper.dipIntToPx(view.context, 155),
        h: Int = BaseHelper.dipIntToPx(view.context, 155)
    ): Bitmap {
        val context = view.context
        return ImageUtils.captureRoundedView(
            view, w, h, BaseHelper.dimenPx(context, R.dimen.app_widget_radius).toFloat()
        )
    }

}
