/*
 * Shows one digit as a flip-card image and animates a change to a new digit by folding one half of
 * the card over the other. Two stacked ImageViews hold the old digit (visibleView, on top) and the
 * new one (invisibleView). startFlip loads the new digit and starts the Scroller, and each frame
 * dispatchDraw turns the scroll offset into a 0–180° angle, then draws the static halves, a
 * Camera-rotated flap and its shading. When the scroll ends, dispatchDraw swaps the images and
 * currentValue takes nextValue. Layout must have run first, since the clip rectangles and the
 * scroll distance come from the measured size.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Scroller
import android.widget.TextView
import app.bundle.BaseHelper
import com.bradalor.birth.R
import java.util.Calendar

/**
 * A combination of Scroller and Camera to implement
 * the flip-over effect of this unique control
 */
class FlipTimeNumLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  /**
   * Measured width
   */
  private var measuredWidth = 0
  /**
   * Measured height
   */
  private var measuredHeight = 0
  /**
   * Camera used for the 3D flip
   */
  private val camera = Camera()
  /**
   * Matrix applied to the canvas during the flip
   */
  private val matrix = Matrix()
  /**
   * Scroller driving the flip progress, and the two digit views
   */
  private val scroller: Scroller?
  private val invisibleView: ImageView?
  private val visibleView: ImageView?
  /**
   * Clip rectangles for the upper and lower halves
   */
  private val upperRect = Rect()
  private val lowerRect = Rect()
  /**
   * Paints for the shading drawn during the flip
   */
  private val whitePaint: Paint
  private val blackPaint: Paint
  /**
   * The view animation count
   */
  var timesCount = 0
    private set
  /**
   * The loop count of view animation
   */
  private var totalTimes = 0
  /**
   * Flip direction; when true, the invisible digit is one less than the given one
   */
  private var forward = true
  /**
   * Whether a flip animation is in progress
   */
  private var animating = false
  /**
   * Number of digits the view cycles through
   */
  private var cycleLength = 0
  /**
   * Digit shown by the invisible view
   */
  private var nextValue = 0
  /**
   * Digit shown by the visible view
   */
  var currentValue = 0
    private set
  /**
   * Which digit of the current time this view shows, e.g. "SECOND_SECOND"
   */
  private var timeType: String? = null
  /**
   * In judgment of whether to switch between dark background and bright background
   */
  private var darkMode = false

  /**
   * Maps scroll progress to a flip angle; currY runs from 0 to measuredHeight, so with a height of
   * 300 a currY of 150 gives 90°.
   */
  private fun getDeg(): Float {
    return (scroller?.currY ?: 0) * 1F / measuredHeight * 180
  }

  /**
   * Returns one decimal digit of the current clock time, chosen by timeType; at 14:37:52,
   * "SECOND_FIRST" gives 5 and "HOUR_FIRST" gives 1, while a null or unknown timeType gives 0.
   */
  private fun getTime(): Int {
    val calendar = Calendar.getInstance()
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val minute = calendar[Calendar.MINUTE]
    val second = calendar[Calendar.SECOND]
    if (timeType == "SECOND_SECOND") {
      return second % 10
    } else if (timeType == "SECOND_FIRST") {
      return second / 10
    } else if (timeType == "MINUTE_SECOND") {
      return minute % 10
    } else if (timeType == "MINUTE_FIRST") {
      return minute / 10
    } else if (timeType == "HOUR_SECOND") {
      return hour % 10
    } else if (timeType == "HOUR_FIRST") {
      return hour / 10
    }
    return 0
  }

  /**
   * Shows the digit at once, with no animation, and sets cycleLength to 9, which setInvisibleDigit
   * uses for wrapping until the next startFlip.
   */
  fun setTimeDigit(timeDigit: Int, timeType: String?) {
    this.timeType = timeType
    cycleLength = 9
    visibleView?.setImageResource(getDigitResource(timeDigit))
    currentValue = timeDigit
  }

  /**
   * Any value outside 1–9, including negatives and 10 or more, falls to the 0 image; darkMode is
   * read at call time, so changing it does not repaint digits already set.
   */
  fun getDigitResource(time: Int): Int {
    return when (time) {
      1 -> if (darkMode) R.drawable.ill_flip_time_num_dark_1 else R.drawable.ill_flip_time_num_light_1
      2 -> if (darkMode) R.drawable.ill_flip_time_num_dark_2 else R.drawable.ill_flip_time_num_light_2
      3 -> if (darkMode) R.drawable.ill_flip_time_num_dark_3 else R.drawable.ill_flip_time_num_light_3
      4 -> if (darkMode) R.drawable.ill_flip_time_num_dark_4 else R.drawable.ill_flip_time_num_light_4
      5 -> if (darkMode) R.drawable.ill_flip_time_num_dark_5 else R.drawable.ill_flip_time_num_light_5
      6 -> if (darkMode) R.drawable.ill_flip_time_num_dark_6 else R.drawable.ill_flip_time_num_light_6
      7 -> if (darkMode) R.drawable.ill_flip_time_num_dark_7 else R.drawable.ill_flip_time_num_light_7
      8 -> if (darkMode) R.drawable.ill_flip_time_num_dark_8 else R.drawable.ill_flip_time_num_light_8
      9 -> if (darkMode) R.drawable.ill_flip_time_num_dark_9 else R.drawable.ill_flip_time_num_light_9
      else -> if (darkMode) R.drawable.ill_flip_time_num_dark_0 else R.drawable.ill_flip_time_num_light_0
    }
  }

  /**
   * Steps back one when forward is set, then wraps only once into the range 0 until cycleLength;
   * with cycleLength 10 and forward set, 0 becomes -1 and then 9, and without forward, 10 becomes
   * 0.
   */
  fun setInvisibleDigit(timeDigit: Int) {
    var digit = timeDigit
    if (forward) digit--
    if (digit < 0) digit += cycleLength
    if (digit >= cycleLength) digit -= cycleLength
    invisibleView?.setImageResource(getDigitResource(digit))
    nextValue = digit
  }

  /**
   * Clears forward and flips once; the duration comes to 500 - 44 × 1 = 456 ms whether timesCount
   * was 0 or 1 beforehand, because a zero difference falls back to 1.
   */
  fun startFlip(cycleLength: Int, timeDigit: Int, timeType: String?) {
    this.timeType = timeType
    this.cycleLength = cycleLength
    totalTimes = 1
    forward = false
    setInvisibleDigit(timeDigit)
    animating = true
    scroller?.startScroll(0, 0, 0, measuredHeight, DURATION
      - 44 * if (totalTimes - timesCount > 0) totalTimes - timesCount else 1)
    timesCount = 1
    // Redraw
    postInvalidate()
  }

  /**
   * super draws both children first, visibleView on top; while the scroller runs, the flip layers
   * are painted over them.
   */
  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    // computeScrollOffset is what advances currY for this frame, since computeScroll is left
    // empty.
    if (scroller != null && !scroller.isFinished && scroller.computeScrollOffset()) {
      // In this method, we do some simple calculations to ensure that the numbers flip smoothly
      canvas.save()
      canvas.clipRect(upperRect)
      // With forward false, the upper half shows the new digit and the lower half shows the old
      // one, which the flap then covers.
      drawChild(canvas, if (forward) visibleView else invisibleView, 0)
      canvas.restore()
      canvas.save()
      canvas.clipRect(lowerRect)
      drawChild(canvas, if (forward) invisibleView else visibleView, 0)
      canvas.restore()
      canvas.save()
      camera.save()
      val degree = getDeg()
      val view: ImageView?
      if (degree > 90) { // Second half of the flip
        canvas.clipRect(if (forward) upperRect else lowerRect)
        camera.rotateX(if (forward) degree - 180 else -(degree - 180))
        view = invisibleView
      } else {
        canvas.clipRect(if (forward) lowerRect else upperRect)
        camera.rotateX(if (forward) degree else -degree)
        view = visibleView
      }
      // With the scales and translations below, points are moved so the view centre is the origin,
      // shrunk to a quarter, projected by the camera, enlarged by four and moved back, so the flap
      // pivots on the centre and its net size is unchanged.
      camera.getMatrix(matrix)

      // A simple process of scaling
      matrix.preScale(.25f, .25f)
      matrix.postScale(4f, 4f)
      matrix.preTranslate((-width / 2).toFloat(), (-height / 2).toFloat())
      matrix.postTranslate((width / 2).toFloat(), (height / 2).toFloat())
      canvas.concat(matrix)
      if (view != null) drawChild(canvas, view, 0)
      val degree1 = getDeg()

      /**
       *     When 0 - 90, the background of the digital slide should gradually
       * become a shadow, when 90 - 180,
       * the background of the digital slide should gradually become a bright one
       */
      val blackPaint = blackPaint
      val whitePaint = whitePaint
      // Shade alpha, out of 255, rises from 0 to 100 over the first half (45° gives 50) and falls
      // over the second half (135° gives 50, 180° gives 0); the flap's clip and matrix are still
      // applied, so only the flap is tinted.
      if (degree1 < 90) {
        val i = (degree1 / 90 * 100).toInt()
        whitePaint.alpha = i
        blackPaint.alpha = i
        canvas.drawRect(if (forward) lowerRect else upperRect, if (forward) whitePaint else blackPaint)
      } else {
        val i = (Math.abs(degree1 - 180) / 90 * 100).toInt()
        blackPaint.alpha = i
        whitePaint.alpha = i
        canvas.drawRect(if (forward) upperRect else lowerRect, if (forward) blackPaint else whitePaint)
      }
      camera.restore()
      canvas.restore()
      postInvalidate()
      return
    }
    // Runs on the first frame after the scroll ends: the images swap so visibleView holds the new
    // digit, and visibleView is drawn again because super already drew the old image in this
    // frame.
    if (animating) {
      visibleView?.setImageResource(getDigitResource(nextValue))
      invisibleView?.setImageResource(getDigitResource(currentValue))
      currentValue = nextValue
      drawChild(canvas, visibleView, 0)
    }
    if (scroller != null && scroller.isFinished && !scroller.computeScrollOffset()) {
      animating = false
    }
    if (timesCount < totalTimes) {
      timesCount++
      setInvisibleDigit(getTime())
      animating = true
      scroller?.startScroll(0, 0, 0, measuredHeight, DURATION
        - 44 * if (totalTimes - timesCount > 0) totalTimes - timesCount else 1 )
      postInvalidate()
    } else {
      // Reached on every idle frame, so timesCount reads 1 during a flip and goes back to 0 on the
      // frame that flip ends.
      timesCount = 0
      totalTimes = 0
    }
  }

  fun getmInvisibleTextView(): ImageView? {
    return invisibleView
  }

  fun getmVisibleTextView(): ImageView? {
    return visibleView
  }

  /**
   * Takes the spec sizes as they are, whatever the mode; measuredHeight becomes the scroll
   * distance, and both sizes become the children's bounds.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
    measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  /**
   * Stacks every child at full size and splits the card at height/2, with 10dp insets at the
   * sides, above the upper half and below the lower half; at density 3 and 300×400, upper is
   * (30,30,270,200) and lower is (30,200,270,370).
   */
  public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    val childrenCount = childCount
    for (i in 0 until childrenCount) {
      val childView = getChildAt(i)
      childView.layout(0, 0, measuredWidth, measuredHeight)
    }
    upperRect.top = BaseHelper.dipIntToPx(context, 10)
    upperRect.left = BaseHelper.dipIntToPx(context, 10)
    upperRect.right = width - BaseHelper.dipIntToPx(context, 10)
    upperRect.bottom = height / 2
    lowerRect.top = height / 2
    lowerRect.left = BaseHelper.dipIntToPx(context, 10)
    lowerRect.right = width - BaseHelper.dipIntToPx(context, 10)
    lowerRect.bottom = height - BaseHelper.dipIntToPx(context, 10)
  }

  /**
   * Left empty because dispatchDraw steps the scroller itself.
   */
  public override fun computeScroll() {}

  fun setFLipTextColor(color: Int) {
    for (i in 0 until childCount) {
      val childAt = getChildAt(i)
      (childAt as? TextView)?.setTextColor(color)
    }
  }

  fun setFLipTextSize(sp: Float) {
    for (i in 0 until childCount) {
      val childAt = getChildAt(i)
      (childAt as? TextView)?.textSize = sp
    }
  }

  /**
   * Takes effect on the next image set through getDigitResource.
   */
  fun setFlipBgType(type: Boolean) {
    darkMode = type
  }

  fun setFlipTextBackground(bg: Int) {
    for (i in 0 until childCount) {
      val childAt = getChildAt(i)
      childAt?.setBackgroundResource(bg)
    }
  }

  companion object {
    private const val DURATION = 500
  }

  /**
   * Runs after the property initializers above, so darkMode is false and both images start as the
   * light 0.
   */
  init {
    setBackgroundColor(Color.TRANSPARENT)
    // The Scroller drives the flip angle
    scroller = Scroller(context, DecelerateInterpolator())

    invisibleView = ImageView(context).apply {
      setImageResource(getDigitResource(0))
      setBackgroundColor(Color.TRANSPARENT)
      this.adjustViewBounds = true
    }
    // Added before visibleView, so super.dispatchDraw draws the visible digit over it.
    addView(invisibleView)
    visibleView = ImageView(context).apply {
      setImageResource(getDigitResource(0))
      setBackgroundColor(Color.TRANSPARENT)
      this.adjustViewBounds = true
    }
    addView(visibleView)


    blackPaint = Paint().apply {
      color = Color.BLACK
      style = Paint.Style.FILL
    }
    whitePaint = Paint().apply {
      color = Color.WHITE
      style = Paint.Style.FILL
    }
  }
}
