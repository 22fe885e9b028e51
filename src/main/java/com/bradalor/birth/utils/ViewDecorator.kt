/*
 * Builds background drawables, outlines and elevation for Android views through small fluent
 * builders. A factory function creates a builder with its first color, setters replace fields and
 * return the same builder, and into(view) hands the builder to a private draw function that reads
 * its fields and sets the view's background, or its outline and elevation. Dimension holds either
 * dp or an explicit pixel value, so builders defer unit conversion until a view context is
 * available. Rounded fills clamp large radii to half the view height and wait for the first layout
 * when the height is still zero.
 */
package com.bradalor.birth.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat

import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip

object ViewDecorator {

    /**
     * Bit flags combined with `or`, one per corner; BOTTOM_RIGHT is 0x4 and BOTTOM_LEFT 0x8, and
     * getShapeDrawable tests each flag separately, so only the bits matter.
     */
    const val ROUND_CORNER_CONFIG_TOP_LEFT = 0x1
    const val ROUND_CORNER_CONFIG_TOP_RIGHT = 0x2
    const val ROUND_CORNER_CONFIG_BOTTOM_LEFT = 0x8
    const val ROUND_CORNER_CONFIG_BOTTOM_RIGHT = 0x4
    /**
     * All four flags set, 0xF, so every corner is rounded unless a builder overrides it.
     */
    private const val DEFAULT_ROUND_CORNER_CONFIG =
        ROUND_CORNER_CONFIG_TOP_LEFT or ROUND_CORNER_CONFIG_TOP_RIGHT or ROUND_CORNER_CONFIG_BOTTOM_LEFT or ROUND_CORNER_CONFIG_BOTTOM_RIGHT

    /**
     * An explicit px takes precedence over dp; e.g. Dimension(4f) converts 4dp through
     * context.dip, while Dimension(px = 10) always yields 10 regardless of density.
     */
    class Dimension(val dp: Float = 0f, val px: Int? = null) {
        fun px(context: Context): Int = px ?: context.dip(dp)
    }

    /**
     * Starts a filled rounded rectangle with the given ARGB color, a 4dp radius and all corners
     * rounded.
     */
    @JvmStatic
    fun roundWithInt(@ColorInt fillColor: Int): RoundBuilder =
        RoundBuilder().fillColorInt(fillColor)

    @JvmStatic
    fun strokeRoundWithInt(@ColorInt strokeColor: Int): StrokeRoundBuilder =
        StrokeRoundBuilder().strokeColorInt(strokeColor)

    @JvmStatic
    fun shadow(): ShadowBuilder =
        ShadowBuilder()


    /**
     * The base into does nothing; each subclass calls it first and then applies its own drawing.
     */
    abstract class BaseDecoratorBuilder {
        open fun into(view: View) {
        }
    }

    class RoundBuilder : BaseDecoratorBuilder() {
        @ColorInt
        var fillColor: Int = 0

        var radius = Dimension(4f)

        var roundCornerConfig = DEFAULT_ROUND_CORNER_CONFIG

        /**
         * drawRoundRect copies color, radius and corner flags at this call, so changing the
         * builder afterwards does not affect this view, even when drawing is deferred to layout.
         */
        override fun into(view: View) {
            super.into(view)
            drawRoundRect(view, builder = this)
        }

        internal fun fillColorInt(@ColorInt fillColorInt: Int): RoundBuilder {
            this.fillColor = fillColorInt
            return this
        }

        fun radiusDp(radius: Float): RoundBuilder {
            this.radius = Dimension(radius)
            return this
        }

        fun radiusPx(radiusPx: Int): RoundBuilder {
            this.radius = Dimension(px = radiusPx)
            return this
        }

        /**
         * Int.MAX_VALUE pixels is never used as is: drawRoundRect clamps it to half the view
         * height, giving a pill shape, e.g. a 40px tall view gets a 20px radius.
         */
        fun radiusMax(): RoundBuilder {
            this.radius = Dimension(px = Int.MAX_VALUE)
            return this
        }

        /**
         * Expects an `or` of the ROUND_CORNER_CONFIG flags; 0 leaves every corner square.
         */
        fun roundCornerConfig(roundCornerConfig: Int): RoundBuilder {
            this.roundCornerConfig = roundCornerConfig
            return this
        }

    }


    /**
     * Draws a GradientDrawable with an outline stroke; the defaults are a 4dp radius, a 0.5dp
     * stroke, no dashes and fill color 0, which is fully transparent.
     */
    class StrokeRoundBuilder : BaseDecoratorBuilder() {
        @ColorInt
        var strokeColor: Int = 0
        @ColorInt
        var fillColor: Int = 0
        var radius = Dimension(4f)
        var strokeWidth = Dimension(.5f)
        /**
         * Both dash values are in dp and converted at draw time; a dash width of 0 gives a solid
         * stroke.
         */
        var dashWidthDp: Float = 0f
        var dashGapDp: Float = 0f

        override fun into(view: View) {
            super.into(view)
            drawStrokeRoundRect(view, builder = this)
        }

        internal fun strokeColorInt(@ColorInt strokeColorInt: Int): StrokeRoundBuilder {
            this.strokeColor = strokeColorInt
            return this
        }

        fun fillColorInt(@ColorInt fillColorInt: Int): StrokeRoundBuilder {
            this.fillColor = fillColorInt
            return this
        }

        fun radiusPx(@Px radius: Int): StrokeRoundBuilder {
            this.radius = Dimension(px = radius)
            return this
        }

        fun radiusDp(radius: Float): StrokeRoundBuilder {
            this.radius = Dimension(radius)
            return this
        }

        /**
         * Unlike RoundBuilder, no clamping happens here: the huge value is passed straight to the
         * GradientDrawable corner radius.
         */
        fun radiusMax(): StrokeRoundBuilder {
            this.radius = Dimension(px = Int.MAX_VALUE)
            return this
        }

        fun strokeWidthDp(strokeWidth: Float): StrokeRoundBuilder {
            this.strokeWidth = Dimension(strokeWidth)
            return this
        }

        fun strokeWidthPx(@Px strokeWidthPx: Int): StrokeRoundBuilder {
            this.strokeWidth = Dimension(px = strokeWidthPx)
            return this
        }

        fun dashDp(dashWidth: Float, dashGap: Float): StrokeRoundBuilder {
            this.dashWidthDp = dashWidth
            this.dashGapDp = dashGap
            return this
        }

    }

    /**
     * Gives the view a rounded outline and an elevation so the platform casts a shadow; the
     * defaults are a 4dp radius, 2dp elevation and 0.2 outline alpha.
     */
    class ShadowBuilder : BaseDecoratorBuilder() {
        var radius = Dimension(4f)
        var elevation = Dimension(2f)
        /**
         * Copied to Outline.alpha, which scales the shadow's opacity between 0 and 1.
         */
        var alpha = 0.2f

        override fun into(view: View) {
            super.into(view)
            drawShadowRect(view, builder = this)
        }

        fun radiusDp(radius: Float): ShadowBuilder {
            this.radius = Dimension(radius)
            return this
        }

        fun radiusPx(@Px radius: Int): ShadowBuilder {
            this.radius = Dimension(px = radius)
            return this
        }

        fun radiusMax(): ShadowBuilder {
            this.radius = Dimension(px = Int.MAX_VALUE)
            return this
        }

        fun alpha(alpha: Float): ShadowBuilder {
            this.alpha = alpha
            return this
        }

        fun elevationDp(elevation: Float): ShadowBuilder {
            this.elevation = Dimension(elevation)
            return this
        }

        fun elevationPx(@Px elevation: Int): ShadowBuilder {
            this.elevation = Dimension(px = elevation)
            return this
        }
    }


    /**
     * The outline provider runs whenever the outline is requested, so it uses the view's current
     * size rather than its size when into was called, while elevation is converted and set only
     * once.
     */
    @RequiresApi(21)
    private fun drawShadowRect(view: View, builder: ShadowBuilder) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val w = view.width
                val h = view.height
                val radius = builder.radius.px(view.context)
                // Clamping to half the height keeps a maximal radius within the view, e.g. height
                // 30 limits any radius to 15.
                outline.setRoundRect(0, 0, w, h, radius.coerceAtMost(view.height / 2).toFloat())
                outline.alpha = builder.alpha
            }
        }
        view.elevation = builder.elevation.px(view.context).toFloat()
    }

    /**
     * Picks one of three paths: a small radius is applied at once, a large radius with an unknown
     * height waits for layout, and otherwise the radius is clamped to half the current height.
     */
    private fun drawRoundRect(view: View, builder: RoundBuilder) {
        val fillColor = builder.fillColor
        val radiusPx = builder.radius.px(view.context)
        val roundConfig = builder.roundCornerConfig

        when {
            // Radii of 8dp or less are applied unclamped even on very short views, and this branch
            // runs even when the height is still zero.
            radiusPx <= view.context.dip(8f) -> {
                // Small radius: apply the rounded shape directly without clamping to the height
                ViewCompat.setBackground(view, getShapeDrawable(fillColor, radiusPx, roundConfig))
            }
            view.height == 0 -> {
                // Seems view height is not yet ready, add listener
                val default = ColorDrawable(Color.TRANSPARENT)
                // The transparent placeholder doubles as a marker: its identity is checked later
                // to decide whether to replace it.
                ViewCompat.setBackground(view, default)
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removing the listener first makes it fire only once, on the first layout
                        // change after into.
                        v.removeOnLayoutChangeListener(this)

                        // Check if view background still set to the initially transparent color drawable
                        // If not it means the background had been set in another way
                        if (v.background === default) {
                            // Clamps with the height from the new layout; e.g. radiusMax on a view
                            // laid out at 48px gets a 24px radius.
                            ViewCompat.setBackground(
                                v,
                                getShapeDrawable(
                                    fillColor,
                                    radiusPx.coerceAtMost(v.height / 2),
                                    roundConfig
                                )
                            )
                        }
                    }
                })
            }
            else -> ViewCompat.setBackground(
                view,
                getShapeDrawable(
                    fillColor,
                    radiusPx.coerceAtMost(view.height / 2),
                    roundConfig
                )
            )
        }
    }

    /**
     * Applies immediately with no dependence on the view height; radius and stroke width come from
     * Dimension, dashes from dp.
     */
    private fun drawStrokeRoundRect(view: View, builder: StrokeRoundBuilder) {
        val bg = GradientDrawable()
        bg.cornerRadius = builder.radius.px(view.context).toFloat()
        bg.setStroke(
            builder.strokeWidth.px(view.context),
            builder.strokeColor,
            view.context.dip(builder.dashWidthDp).toFloat(), view.context.dip(builder.dashGapDp).toFloat()
        )
        bg.setColor(builder.fillColor)
        ViewCompat.setBackground(view, bg)
    }

    /**
     * Takes a color resource id rather than an ARGB int, unlike the builders.
     */
    @JvmStatic
    fun oval(view: View, @ColorRes fillColor: Int) =
        setOval(view, fillColor)


    private fun setOval(view: View, @ColorRes fillColor: Int) {
        val paintDrawable = ShapeDrawable(OvalShape())
        // SRC_IN keeps the oval's coverage and replaces its paint color with the resolved resource
        // color.
        paintDrawable.setColorFilter(view.context.color(fillColor), PorterDuff.Mode.SRC_IN)
        ViewCompat.setBackground(view, paintDrawable)
    }

    /**
     * Builds the eight-value radii array RoundRectShape expects, an x and y pair per corner in the
     * order top-left, top-right, bottom-right, bottom-left; corners whose flag is missing stay 0,
     * e.g. flags 0x3 with radius 10 give [10,10,10,10,0,0,0,0].
     */
    private fun getShapeDrawable(
        @ColorInt fillColor: Int,
        radius: Int,
        roundCornerConfig: Int
    ): ShapeDrawable {
        val radiiF = FloatArray(8)
        if (roundCornerConfig and ROUND_CORNER_CONFIG_TOP_LEFT > 0) {
            // fill's end index is exclusive, so each call sets exactly one corner's pair.
            radiiF.fill(radius.toFloat(), 0, 2)
        }
        if (roundCornerConfig and ROUND_CORNER_CONFIG_TOP_RIGHT > 0) {
            radiiF.fill(radius.toFloat(), 2, 4)
        }
        if (roundCornerConfig and ROUND_CORNER_CONFIG_BOTTOM_RIGHT > 0) {
            radiiF.fill(radius.toFloat(), 4, 6)
        }
        if (roundCornerConfig and ROUND_CORNER_CONFIG_BOTTOM_LEFT > 0) {
            radiiF.fill(radius.toFloat(), 6, 8)
        }
        // Null inset arguments produce a solid shape with no inner cutout; the SRC_IN filter below
        // sets its color.
        val drawable = ShapeDrawable(RoundRectShape(radiiF, null, null))
        drawable.setColorFilter(fillColor, PorterDuff.Mode.SRC_IN)
        return drawable
    }
}
