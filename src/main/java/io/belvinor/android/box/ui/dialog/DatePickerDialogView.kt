/*
 * Builds a three-column year, month and day picker that switches between solar (Gregorian) and
 * Chinese lunar dates and hands the chosen date to onConfirm. The init block inflates the layout,
 * fills the label lists, then wires click and value-change listeners. A column change stores its
 * position into the active calendar's index field, and refreshMonths then refreshDays rebuild the
 * columns that depend on it, capping them at the date held in lunarCalendar. Solar and lunar
 * selections keep separate indices, and the companion click handlers copy the current column
 * positions into the target calendar before setupOption switches to it.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.nlf.calendar.Lunar as LunarDate
import com.nlf.calendar.LunarYear
import com.nlf.calendar.util.LunarUtil
import com.nlf.calendar.util.SolarUtil
import callback.CancelCallback
import callback.ConfirmCallback
import com.bradalor.birth.R
import app.ui.binding.VariantLayoutBinding
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.GlideImageEngine.Companion.createRoundedDrawable
import app.widget4.getViewColor
import app.widget4.setClickAction
import io.belvinor.android.box.widget.numberpicker.NumberPickerView
import app.widget4.AppUtils
import model.Pair2
import kotlin.math.abs
import kotlin.math.min

class DatePickerDialogView(context: Context) :
  FrameLayout(context, null, 0) {
    /**
     * Assigned once in init from the inflated layout; every method that touches a picker column
     * reads it, so none of them may run before init has built it.
     */
    private val binding: VariantLayoutBinding
    /**
     * Reference date for the upper bounds: its lunar year, month and day cap the lunar columns,
     * and its solar counterpart below caps the solar columns.
     */
    private val lunarCalendar =
      LunarDate()
    private val solarDate =
      lunarCalendar.solar
    /**
     * Each list pairs the numeric value with its display label; the picker columns show only
     * labels, so a column position is used directly as an index into these lists.
     */
    internal val solarYears =
      ArrayList<Pair2<Int, String>>()
    internal val solarMonths =
      ArrayList<Pair2<Int, String>>()
    internal val solarDays =
      ArrayList<Pair2<Int, String>>()
    internal val lunarYears =
      ArrayList<Pair2<Int, String>>()
    internal val lunarMonths =
      ArrayList<Pair2<Int, String>>()
    internal val lunarDays =
      ArrayList<Pair2<Int, String>>()

    /**
     * Positions in the year lists, which start at minYear, so position 100 is the year 1900 + 100
     * = 2000.
     */
    internal var solarYearIndex = 100
    internal var solarMonthIndex = 0
    internal var solarDayIndex = 0

    internal var lunarYearIndex = 100
    internal var lunarMonthIndex = 0
    internal var lunarDayIndex = 0

    /**
     * Holds either SOLAR or LUNAR and decides which list set and index set the refresh methods and
     * the confirm action use.
     */
    internal var calendarType = SOLAR
    private val minYear = 1900

    /**
     * Called from the confirm button with the calendar type and the selected year, month and day
     * values; lunar leap months arrive as negative month numbers.
     */
    var onConfirm: ConfirmCallback? = null
    var onCancel: CancelCallback? = null

/**
 * Restyles the two toggle labels so the chosen calendar looks selected, loads that calendar's year
 * labels, clamps its stored year position to the new column, and then rebuilds months before days,
 * because refreshDays reads the month index that refreshMonths has just clamped.
 */
private fun setupOption(option: String) {
  calendarType = option
  if (option == SOLAR) {
    val selectedTv = binding.subtitleText
    val unselectedTv = binding.titleText

    selectedTv.setTextColor(getViewColor(R.color.white))
    selectedTv.setBackground(
      createRoundedDrawable(
        R.color.color_87807D,
        cornerRadius = 15f
      )
    )
    unselectedTv.setTextColor(
      getViewColor(R.color.color_87807D)
    )
    unselectedTv.setBackground(
      createRoundedDrawable(
        R.color.transparent,
        cornerRadius = 15f
      )
    )

    val yearPicker = binding.actionView as NumberPickerView
    yearPicker.setDisplayedValues(solarYears.map { it.label }.toTypedArray())
    // Clamping to maxValue and reading the value back keeps the stored index inside the list the
    // column now shows.
    yearPicker.setValue(min(solarYearIndex, yearPicker.maxValue))
    solarYearIndex = yearPicker.value

    refreshMonths()
    refreshDays()
  } else if (option == LUNAR) {
    val selectedTv = binding.titleText
    val unselectedTv = binding.subtitleText

    selectedTv.setTextColor(getViewColor(R.color.white))
    selectedTv.setBackground(
      createRoundedDrawable(
        R.color.color_87807D,
        cornerRadius = 15f
      )
    )

    unselectedTv.setTextColor(
      getViewColor(R.color.color_87807D)
    )
    unselectedTv.setBackground(
      createRoundedDrawable(
        R.color.transparent,
        cornerRadius = 15f
      )
    )

    val yearPicker = binding.actionView as NumberPickerView
    yearPicker.setDisplayedValues(lunarYears.map { it.label }.toTypedArray())
    yearPicker.setValue(min(lunarYearIndex, yearPicker.maxValue))
    lunarYearIndex = yearPicker.value

    refreshMonths()
    refreshDays()
  }
}

/**
 * Rebuilds the month column for the selected year. Solar months come from the fixed solarMonths
 * list, while lunar months are regenerated from the year's month table because leap months differ
 * from year to year.
 */
internal fun refreshMonths() {
  if (calendarType == SOLAR) {
    val year = solarYears[solarYearIndex].value
    val isCurrentYear = (year == solarDate.year)

    val monthPicker = binding.secondaryLayout as NumberPickerView
    // In the current year only months up to today's month are kept; e.g. if the reference month is
    // 6, labels 1 through 6 remain. Since this keeps a prefix, column positions still match
    // solarMonths indices.
    monthPicker.setDisplayedValues(solarMonths
      .takeWhile { !isCurrentYear || it.value <= solarDate.month }
      .map { it.label }
      .toTypedArray())
    monthPicker.setValue(min(solarMonthIndex, monthPicker.maxValue))
    solarMonthIndex = monthPicker.value
  } else if (calendarType == LUNAR) {
    val year = lunarYears[lunarYearIndex].value
    val isCurrentYear = (year == lunarCalendar.year)

    // The filter keeps only entries whose year equals the requested year, so the column holds just
    // that year's months.
    val yr = LunarYear.fromYear(year)
    with(lunarMonths) {
      clear()
      addAll(
        yr.months
          .filter { it.year == yr.year }
          .filter {
            // Leap months are negative and are ordered right after their regular month
            !isCurrentYear ||
              (if (it.month > 0) it.month.toFloat() else -it.month + 0.5f) <=
              (if (lunarCalendar.month > 0) lunarCalendar.month.toFloat() else 0.5f + -lunarCalendar.month)
          }
          .map {
            // Leap months are stored as negative numbers; the label takes the month name at the
            // absolute value and adds the leap prefix, so -4 shows as the leap fourth month.
            val month = it.month
            Pair2(
              month,
              "${if (month < 0) "闰" else ""}${LunarUtil.MONTH[abs(month)]}月"
            )
          }
      )
    }
    val monthPicker = binding.secondaryLayout as NumberPickerView
    monthPicker.setDisplayedValues(lunarMonths.map { it.label }.toTypedArray())
    monthPicker.setValue(min(lunarMonthIndex, monthPicker.maxValue))
    lunarMonthIndex = monthPicker.value
  }
}

    /**
     * Rebuilds the day column for the selected year and month, limited by the month's real length
     * and, in the current month, by today's day, then clamps the stored day index.
     */
    internal fun refreshDays() {
      if (calendarType == SOLAR) {
        val year = solarYears[solarYearIndex].value
        val month = solarMonths[solarMonthIndex].value

        val isCurrentYear = (year == solarDate.year)
        val isCurrentMonth = isCurrentYear && (month == solarDate.month)
        // Days in the month, e.g. 28 for February 2023, so takeWhile keeps labels 1 through 28 and
        // drops the rest of the 31-entry list.
        val dayHardLimit = SolarUtil.getDaysOfMonth(year, month)

        val dayPicker = binding.contentView as NumberPickerView
        dayPicker.setDisplayedValues(solarDays
          .takeWhile {
            if (isCurrentYear && isCurrentMonth) {
              it.value <= solarDate.day && it.value <= dayHardLimit
            } else {
              it.value <= dayHardLimit
            }
          }
          .map { it.label }
          .toTypedArray())
        dayPicker.setValue(min(solarDayIndex, dayPicker.maxValue))
        solarDayIndex = dayPicker.value
      } else if (calendarType == LUNAR) {
        val year = lunarYears[lunarYearIndex].value
        val month = lunarMonths[lunarMonthIndex].value

        val isCurrentYear = year == lunarCalendar.year
        // This check alone ignores the year, but it only limits days together with isCurrentYear
        // below.
        val isCurrentMonth = month == lunarCalendar.month
        AppUtils.setLogTag(null) { "lunar year: $year, month: $month" }
        // getMonth takes the signed month value, so a leap month yields its own day count, 29 or
        // 30.
        val dayHardLimit = LunarYear.fromYear(year)
          .getMonth(month)
          .dayCount

        val dayPicker = binding.contentView as NumberPickerView
        dayPicker.setDisplayedValues(lunarDays
          .takeWhile {
            if (isCurrentYear && isCurrentMonth) {
              it.value <= lunarCalendar.day && it.value <= dayHardLimit
            } else {
              it.value <= dayHardLimit
            }
          }
          .map { it.label }
          .toTypedArray())
        dayPicker.setValue(min(lunarDayIndex, dayPicker.maxValue))
        lunarDayIndex = dayPicker.value
      }
    }

    /**
     * Order matters here: the binding must exist before any helper runs, and the year, month and
     * day lists must be filled before setupOption, because refreshMonths and refreshDays index
     * into them.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_date_picker, this, false)
        addView(view)

        // Every child is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by ID; a missing one throws at once with its resource
        // name, and the view is never built half-bound.
        val cover = ViewBindings.findChildViewById<View>(view, R.id.cover)
            ?: throw missingView(R.id.cover)
        val dayPicker = ViewBindings.findChildViewById<NumberPickerView>(view, R.id.dayPicker)
            ?: throw missingView(R.id.dayPicker)
        val layOption = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layOption)
            ?: throw missingView(R.id.layOption)
        val monthPicker = ViewBindings.findChildViewById<NumberPickerView>(view, R.id.monthPicker)
            ?: throw missingView(R.id.monthPicker)
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
            ?: throw missingView(R.id.tvCancel)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
            ?: throw missingView(R.id.tvConfirm)
        val tvLunar = ViewBindings.findChildViewById<TextView>(view, R.id.tvLunar)
            ?: throw missingView(R.id.tvLunar)
        val tvSolar = ViewBindings.findChildViewById<TextView>(view, R.id.tvSolar)
            ?: throw missingView(R.id.tvSolar)
        val yearPicker = ViewBindings.findChildViewById<NumberPickerView>(view, R.id.yearPicker)
            ?: throw missingView(R.id.yearPicker)

        // The inflated root is cast to LinearLayout, so the layout's top-level element must be
        // one.
        val root = view as LinearLayout
        binding = VariantLayoutBinding(
            root, cover, dayPicker, layOption, monthPicker,
            tvCancel, tvConfirm, tvLunar, tvSolar, yearPicker
        )

        root.setBackground(
            createRoundedColorDrawable(
                24f,
                0f,
                R.color.white
            )
        )
        cover.setBackground(
            createRoundedDrawable(
                R.color.black_ar5,
                cornerRadius = 6f
            )
        )
        tvCancel.setBackground(
            createRoundedDrawable(
                R.color.white,
                R.color.dark_brown,
                21f,
                0.5f
            )
        )
        tvConfirm.setBackground(
            createRoundedDrawable(
                R.color.dark_brown,
                cornerRadius = 21f
            )
        )
        layOption.setBackground(
            createRoundedDrawable(
                R.color.transparent,
                R.color.color_87807D,
                21f,
                0.5f
            )
        )

        // Both callbacks are nullable; clicks before a listener is set do nothing.
        tvCancel.setClickAction { onCancel?.invoke() }
        tvConfirm.setClickAction {
            // Reads values from the active calendar's lists at the stored indices, so these
            // indices must stay within the current column lengths, which the clamping in the
            // refresh methods keeps.
            if (calendarType == SOLAR) {
                onConfirm?.invoke(
                    calendarType,
                    solarYears[solarYearIndex].value,
                    solarMonths[solarMonthIndex].value,
                    solarDays[solarDayIndex].value
                )
            } else {
                onConfirm?.invoke(
                    calendarType,
                    lunarYears[lunarYearIndex].value,
                    lunarMonths[lunarMonthIndex].value,
                    lunarDays[lunarDayIndex].value
                )
            }
        }

        // Setup solar picker
        val currentSolarYear = solarDate.year
        // Year lists run from minYear to the reference year inclusive, one entry per year.
        for (i in minYear..currentSolarYear) {
            solarYears.add(Pair2(i, "${i}年"))
        }
        for (i in 1..12) {
            solarMonths.add(Pair2(i, "${i}月"))
        }
        for (i in 1..31) {
            solarDays.add(Pair2(i, "${i}日"))
        }

        // Setup lunar picker
        val currentLunarYear = lunarCalendar.year
        // Uses the lunar year of the reference date, which can differ from the solar year near the
        // new year.
        for (i in minYear..currentLunarYear) {
            lunarYears.add(Pair2(i, "${i}年"))
        }
        run {
            // Thirty entries cover the longest lunar month; refreshDays trims the column to 29
            // when a month is short.
            for (i in 1..30) {
                val name = LunarUtil.DAY[i].toString()
                lunarDays.add(Pair2(i, name))
            }
        }

        // The year column starts with the solar labels; setupOption shows the list of the active
        // calendar, and both year lists start at minYear and are indexed the same way.
        yearPicker.setDisplayedValues(solarYears.map { it.label }.toTypedArray())
        monthPicker.setDisplayedValues(solarMonths.map { it.label }.toTypedArray())
        dayPicker.setDisplayedValues(solarDays.map { it.label }.toTypedArray())

        // Applies the solar styling and trims the month and day columns to the default indices
        // before any user input.
        setupOption(SOLAR)

        binding.subtitleText.setClickAction { onSolarClicked(this@DatePickerDialogView, it) }
        binding.titleText.setClickAction { onLunarClicked(this@DatePickerDialogView, it) }

        // Keep the active calendar's selection in sync and refresh the dependent columns
        yearPicker.setOnValueChangedListener { _, _, newVal ->
            if (calendarType == SOLAR) {
                // Only the active calendar's index moves; the other calendar keeps its last
                // selection.
                solarYearIndex = newVal
            } else {
                lunarYearIndex = newVal
            }
            // A year change can shorten both dependent columns, so months are clamped first and
            // days are then recomputed from the clamped month.
            refreshMonths()
            refreshDays()
        }
        monthPicker.setOnValueChangedListener { _, _, newVal ->
            if (calendarType == SOLAR) {
                solarMonthIndex = newVal
            } else {
                lunarMonthIndex = newVal
            }
            // A month change affects only the day column's length.
            refreshDays()
        }
        dayPicker.setOnValueChangedListener { _, _, newVal ->
            if (calendarType == SOLAR) {
                solarDayIndex = newVal
            } else {
                lunarDayIndex = newVal
            }
        }

        // Pushes the indices left by setupOption back into the three columns.
        yearPicker.setValue(solarYearIndex)
        monthPicker.setValue(solarMonthIndex)
        dayPicker.setValue(solarDayIndex)
    }

    companion object {
        private const val SOLAR = "solar"
        private const val LUNAR = "lunar"

/**
 * Copies the three current column positions into the lunar indices before switching; the year
 * position maps to the same year because both year lists start at minYear, while month and day
 * positions are clamped by the refreshes in setupOption.
 */
@JvmStatic
fun onLunarClicked(picker: DatePickerDialogView, view: View) {
  picker.lunarYearIndex = (picker.binding.actionView as NumberPickerView).getValue()
  picker.lunarMonthIndex = (picker.binding.secondaryLayout as NumberPickerView).getValue()
  picker.lunarDayIndex = (picker.binding.contentView as NumberPickerView).getValue()
  picker.setupOption(LUNAR)
}

@JvmStatic
fun onSolarClicked(picker: DatePickerDialogView, view: View) {
  // Mirror of onLunarClicked for the solar calendar: the current column positions become the solar
  // indices, then setupOption trims them to the solar lists.
  picker.solarYearIndex = (picker.binding.actionView as NumberPickerView).getValue()
  picker.solarMonthIndex = (picker.binding.secondaryLayout as NumberPickerView).getValue()
  picker.solarDayIndex = (picker.binding.contentView as NumberPickerView).getValue()
  picker.setupOption(SOLAR)
}
    }
}
