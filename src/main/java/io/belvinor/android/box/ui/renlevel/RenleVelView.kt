/*
 * Draws a circular gauge behind an inflated text layout. The gauge is a faint grey track arc with
 * a gradient progress arc laid over it, sized by progress / maxProgress. The init block fixes the
 * arc bounds in dp, configures both paints and the text typeface, and builds a PathMeasure over
 * the same arc. onDraw cuts the progress segments from that measure on each pass.
 */
package io.belvinor.android.box.ui.renlevel

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.data.store.PermissionDialogHelper.Companion.withAlpha
import com.bradalor.birth.databinding.LayoutRenleVelViewBinding
import dimens.dipIntToFloat

class RenleVelView(context: Context) : FrameLayout(context) {

    internal val binding: LayoutRenleVelViewBinding

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcLeft: Float
    private val arcTop: Float
    private val arcRight: Float
    private val arcBottom: Float

    /**
     * Canvas angles run clockwise from 3 o'clock, so a 290° sweep starting at 125° ends at 55°,
     * leaving a 70° gap at the bottom.
     */
    private val arcStartAngle = 125F
    private val arcSweepAngle = 290F
    private val pathMeasure: PathMeasure
    private val segmentPath: Path

    internal var animationStartTime: Long = 0

    internal var progress: Int = 17
    internal var maxProgress = 23

    /**
     * For example, the initial 17 / 23 gives about 0.739 of the arc.
     */
    private fun getProgress(): Float {
        return progress.toFloat() / maxProgress
    }

    init {
        binding = LayoutRenleVelViewBinding.inflate(LayoutInflater.from(context), this, true)
        progress = 17
        maxProgress = 23

        // FrameLayout skips onDraw by default, and this call re-enables it so the arcs are
        // painted.
        setWillNotDraw(false)

        val trackColor = withAlpha(0.2F, "#D9D9D9".toColorInt())

        // The arc's box starts 17dp in and is 121dp across, so it spans 17dp to 138dp on each
        // axis.
        arcLeft = context.dipIntToFloat(17)
        arcTop = context.dipIntToFloat(17)
        arcRight = context.dipIntToFloat(121) + arcLeft
        arcBottom = context.dipIntToFloat(121) + arcTop
        val colors = intArrayOf(
            "#5584AC".toColorInt(),
            "#43A7E5".toColorInt(),
            "#95D1CC".toColorInt(),
            "#E1E69E".toColorInt()
        )
        // The gradient runs horizontally across the arc's width with its four colours evenly
        // spaced, because positions is null.
        val lg = LinearGradient(
            arcLeft,
            0F,
            arcRight,
            0F,
            colors, null, Shader.TileMode.MIRROR
        )
        trackPaint.apply {
            isDither = true
            color = trackColor
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeWidth = context.dipIntToFloat(10)
        }
        progressPaint.apply {
            isDither = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeWidth = context.dipIntToFloat(10)
            shader = lg
        }

        val typeface = Typeface.createFromAsset(context.assets, "fonts/jxzk.ttf")

        binding.tvCount.paint.typeface = typeface

        binding.tvNextRecoverAt.paint.typeface = typeface

        pathMeasure = PathMeasure()
        val path = Path()
        // These angles repeat arcStartAngle and arcSweepAngle as literals, so the measured path
        // and the track drawn in onDraw must be changed together.
        path.addArc(arcLeft, arcTop, arcRight, arcBottom, 125f, 290f)
        pathMeasure.setPath(path, false)
        segmentPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The cap is reset to ROUND each pass, because the previous draw may have left it as BUTT.
        progressPaint.strokeCap = Paint.Cap.ROUND
        canvas.drawArc(
            arcLeft,
            arcTop,
            arcRight,
            arcBottom,
            arcStartAngle,
            arcSweepAngle,
            false,
            trackPaint
        )

        // The progress is drawn in two halves so only the end cap depends on completion
        segmentPath.reset()
        // With 17 / 23, the arc length is about 2π·60.5dp·290/360 ≈ 306dp, so the first half ends
        // near 113dp and the second near 226dp.
        val stop = getProgress() / 2.0f * pathMeasure.length
        pathMeasure.getSegment(0.0f, stop, segmentPath, true)
        canvas.drawPath(segmentPath, progressPaint)


        segmentPath.reset()
        val start = stop
        val stop2 = getProgress() * pathMeasure.length
        pathMeasure.getSegment(start, stop2, segmentPath, true)
        // The exact equality holds only when progress equals maxProgress; below that, the end is
        // cut flat with a butt cap.
        if (getProgress() == 1F) {
            progressPaint.strokeCap = Paint.Cap.ROUND
        } else {
            progressPaint.strokeCap = Paint.Cap.BUTT
        }
        canvas.drawPath(segmentPath, progressPaint)
    }

    /**
     * Recolours only the two text views; the arc paints keep their colours.
     */
    fun setColor(color: Int) {
        binding.tvCount.setTextColor(color)
        binding.tvNextRecoverAt.setTextColor(color)
    }
}
