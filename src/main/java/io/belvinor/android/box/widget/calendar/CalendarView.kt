/*
 * Draws a seven-by-seven grid for the current month: the first row holds weekday labels and the
 * later rows hold day numbers, with today's number drawn in white over a filled circle. onMeasure
 * sizes the view from fixed cell sizes, gaps and padding. onSizeChanged fills cellRects with one
 * rectangle per cell, and onDraw reads those rectangles, so a size change must happen before the
 * first draw. The theme field, changed by setupTheme, picks the colors used by getDayColor and
 * drawTodayHighlight.
 */
package io.belvinor.android.box.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import dimens.dipIntToFloat
import app.widget.util.WidgetUtil
import com.bradalor.birth.R
import io.belvinor.android.box.R.styleable
import java.util.Calendar
import kotlin.math.min

class CalendarView @JvmOverloads constructor(
	context: Context,
	attr: AttributeSet,
) : View(context, attr, 0) {

	/**
	 * Gaps between adjacent cells, read from the first two styleable attributes, with defaults of
	 * 4dp and 5dp.
	 */
	private val horizontalGap: Float
	private val verticalGap: Float

	private val weekdayLabels = arrayOf(
		"日",
		"一",
		"二",
		"三",
		"四",
		"五",
		"六"
	)
	private val textPaint: TextPaint
	private val circlePaint: Paint
	private val weekdayTextSize: Float
	private val weekendColor0: Int
	private val weekendColor1: Int
	private val normalColor0: Int
	private val normalColor1: Int
	private var daySize: Float

	private val circleRadius: Float
	private var theme = INITIAL_THEME

	private val cellWidth: Float
	private val cellHeight: Float
	private val rowCount = 7
	private val columnCount = 7
	/**
	 * Rows of cell rectangles filled by onSizeChanged; onDraw indexes it directly and fails if it
	 * has fewer than seven rows of seven.
	 */
	private val cellRects = arrayListOf<MutableList<RectF>>()
	private val textBounds = Rect()
	private val padding: Float

	/**
	 * Only the weekday header row reads this font, so it loads on the first draw; the non-null
	 * assertion throws if the resource is missing.
	 */
	val typefaceLazy = WidgetUtil.createSynchronizedLazy {
		ResourcesCompat.getFont(context, R.font.inter_bold_v1)!!
	}
	private val typeface: Typeface
		get() = typefaceLazy.value

	init {
		context.obtainStyledAttributes(attr, styleable.CalendarView).apply {
			horizontalGap = getDimension(0, context.dipIntToFloat(4))
			verticalGap = getDimension(1, context.dipIntToFloat(5))
		}.recycle()

		textPaint = TextPaint().apply {
			color = Color.BLACK
			isAntiAlias = true
			isDither = true
		}
		circlePaint = Paint().apply {
			isAntiAlias = true
			isDither = true
		}

		weekdayTextSize = context.dipIntToFloat(10)
		weekendColor0 = context.getColor(R.color.calendar_weekend_color_0)
		normalColor0 = context.getColor(R.color.calendar_normal_color_0)

		weekendColor1 = context.getColor(R.color.calendar_weekend_color_1)
		normalColor1 = context.getColor(R.color.calendar_normal_color_1)

		circleRadius = context.dipIntToFloat(19) / 2f
		daySize = context.dipIntToFloat(12)

		cellWidth = context.dipIntToFloat(15)
		cellHeight = context.dipIntToFloat(15)

		padding = context.dipIntToFloat(4)
	}

	/**
	 * Fills a circle with a radius of 9.5dp, wider than a 15dp cell, centred on the cell; theme 0
	 * picks the first circle color and any other value picks the second.
	 */
	fun drawTodayHighlight(canvas: Canvas, cx: Float, cy: Float) {
		val circleThemeColor =
			context.getColor(if (theme == 0) R.color.calendar_circle_theme_0 else R.color.calendar_circle_theme_1)
		circlePaint.color = circleThemeColor
		circlePaint.style = Paint.Style.FILL
		canvas.drawCircle(cx, cy, circleRadius, circlePaint)
	}

	@ColorInt
	fun getDayColor(index: Int): Int {
		return when (theme) {
			0 -> {
				when (index) {
					0,
					6, ->
						weekendColor1
					else ->
						normalColor1
				}
			}
			1 -> {
				when (index) {
					0,
					6, ->
						weekendColor0
					else ->
						normalColor0
				}
			}
			else -> {
				when (index) {
					0,
					6, ->
						weekendColor0
					else ->
						normalColor0
				}
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val todayValue = Calendar.getInstance().get(Calendar.DATE)
		val calendar = Calendar.getInstance().apply {
			set(Calendar.DATE, 1)
		}
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one gives the column of
		// the 1st; a month starting on a Wednesday gives 3, leaving columns 0–2 of row 1 blank.
		val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
		// Moving to the next month, going to its 1st and stepping back one day gives the current
		// month's last day, 28 to 31.
		val monthMaxDay = Calendar.getInstance().apply {
			add(Calendar.MONTH, 1)
			set(Calendar.DATE, 1)
			add(Calendar.DATE, -1)
		}.get(Calendar.DATE)

		var dayValue = 1
		for (rowIndex in 0 until rowCount) {
			for (columnIndex in 0 until columnCount) {

				val rect = cellRects[rowIndex][columnIndex]

				when (rowIndex) {
					0 -> {
						val label = weekdayLabels[columnIndex]

						textPaint.run {
							textSize = weekdayTextSize
							getTextBounds(label, 0, label.length, textBounds)
							typeface = this@CalendarView.typeface
							color = getDayColor(columnIndex)
						}

						// This baseline puts the text's vertical middle on the cell centre: half
						// the font height below centre, minus the descent.
						val metrics = textPaint.fontMetrics
						canvas.drawText(
							label,
							rect.centerX() - textBounds.width() / 2f,
							rect.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom,
							textPaint
						)
					}
					else -> {

						// past the last day of the month
						if (dayValue > monthMaxDay) break

						// The break above ends only the current row, and each later row breaks
						// again at column 0. Clearing the typeface makes day numbers use the
						// default font instead of the bold header font.
						textPaint.typeface = null

						// empty cells before the first day of the month
						if (rowIndex == 1 && columnIndex < firstDayOfWeek) continue

						val label = dayValue.toString()

						textPaint.run {
							textSize = daySize

							// The circle is drawn first so the white number sits on top of it.
							if (dayValue == todayValue) {
								drawTodayHighlight(canvas, rect.centerX(), rect.centerY())
								color = context.getColor(R.color.white)
							} else {
								color = getDayColor(columnIndex)
							}

							getTextBounds(label, 0, label.length, textBounds)
						}

						// The text starts at the cell centre minus its width divided by 1.5 for
						// day 11 and by 1.75 otherwise, so a 10px-wide label starts about 5.7px
						// left of centre.
						val hWeight = if (dayValue == 11) 1.5f else 1.75f
						val metrics = textPaint.fontMetrics
						canvas.drawText(
							label,
							rect.centerX() - textBounds.width() / hWeight,
							rect.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom,
							textPaint
						)

						dayValue++
					}
				}
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// With the defaults the desired size is 7×15 + 6×4 + 2×4 = 137dp wide and 7×15 + 6×5 + 4 =
		// 139dp tall; the height adds padding once, the width on both sides.
		val width = cellWidth * columnCount + (columnCount - 1) * horizontalGap + 2 * padding
		val height = cellHeight * rowCount + (rowCount - 1) * verticalGap + padding
		val widthMode = MeasureSpec.getMode(widthMeasureSpec)
		val widthSize = MeasureSpec.getSize(widthMeasureSpec)
		val heightMode = MeasureSpec.getMode(heightMeasureSpec)
		val heightSize = MeasureSpec.getSize(heightMeasureSpec)
		val realWidth: Int
		val realHeight: Int
		// AT_MOST caps the desired size at the offered size, EXACTLY takes the offered size, and
		// any other mode uses the desired size.
		realWidth = when (widthMode) {
			MeasureSpec.AT_MOST -> {
				min(width.toInt(), widthSize)
			}
			MeasureSpec.EXACTLY -> {
				widthSize
			}
			MeasureSpec.UNSPECIFIED -> {
				width.toInt()
			}
			else -> {
				width.toInt()
			}
		}
		realHeight = when (heightMode) {
			MeasureSpec.AT_MOST -> {
				min(height.toInt(), heightSize)
			}
			MeasureSpec.EXACTLY -> {
				heightSize
			}
			MeasureSpec.UNSPECIFIED -> {
				height.toInt()
			}
			else -> {
				height.toInt()
			}
		}
		setMeasuredDimension(realWidth, realHeight)
	}

	/**
	 * Cells are placed from x = padding and y = 0, each step adding the cell size plus the gap.
	 * Rectangles are created on the first pass and reset in place after that, and w and h are not
	 * used.
	 */
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		var nextY = 0f
		for (rowIndex in 0 until rowCount) {
			if (cellRects.size < rowIndex + 1) cellRects.add(arrayListOf())
			var nextX = padding
			for (columnIndex in 0 until columnCount) {
				val rectList = cellRects[rowIndex]
				if (rectList.size < columnIndex + 1) cellRects[rowIndex].add(RectF())
				val rect = cellRects[rowIndex][columnIndex]
				rect.set(
					nextX,
					nextY,
					nextX + cellWidth,
					nextY + cellHeight
				)
				nextX += cellWidth + horizontalGap
			}
			nextY += cellHeight + verticalGap
		}
	}

	companion object {
		const val INITIAL_THEME = 0
	}

	/**
	 * postInvalidate lets these setters run off the UI thread; the new value shows on the next
	 * draw.
	 */
	fun setupDaySize(size: Float) {
		daySize = size
		postInvalidate()
	}

	fun setupTheme(value: Int) {
		theme = value
		postInvalidate()
	}
}
