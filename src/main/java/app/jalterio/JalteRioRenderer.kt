/*
 * Turns a JalteRioDbData record into a Bitmap. It inflates one of two layouts, fills and colors
 * its views offscreen, then measures, lays out and draws the root into a canvas. A family of
 * "small" gives a 155×155 dp image with text only. Any other family gives a 329×155 dp image that
 * also adds one cup image per unit of target, placed by a Flow helper. Style and theme pick the
 * background drawable and the text and tint colors, and signed compared with target picks the
 * completed or uncompleted background. refreshState stands apart from rendering: it zeroes a stale
 * signed count and writes the record back through the widget repository's dao.
 */
package app.jalterio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.bradalor.birth.R

import com.blankj.utilcode.util.TimeUtils
import dimens.dipIntToPx
import app.widget.dao.JalteRioDaoImpl
import app.widget.data.JalteRioDbData
import app.data.repository.WidgetRepository

/**
 * Holds no state of its own; renderBitmap works only from its arguments, resources and assets,
 * while refreshState also reaches the repository singleton.
 */
object JalteRioRenderer {
    @JvmStatic
    fun renderBitmap(context: Context, data: JalteRioDbData): Bitmap {
        // selectedTheme only matters when style is 0, while target and signed drive both the
        // completed flag and, in the wide layout, the cup row.
        val theme = data.selectedTheme
        val style = data.selectedStyle
        val total = data.target
        val has = data.signed
        // Becomes true once signed reaches target: a target of 8 with signed 8 or 9 gives true,
        // and signed 7 gives false.
        var isMax = false
        val view: View
        // This is an exact string match, so any other value, including a different letter case,
        // takes the wide-layout branch.
        if (data.family == "small") {
            // The view is inflated with a null root, so the root's own layout_width and
            // layout_height are not applied; the EXACTLY measure specs below set the size instead.
            view = LayoutInflater.from(context).inflate(R.layout.layout_drink_2x2, null, false)
            // Each lookup fails fast with the id's resource name instead of allowing a later null
            // access.
            val ivBg: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBg)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBg))
            val ivPlus: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlus)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPlus))
            val layText: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layText)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layText))
            val tvCount: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCount))
            val tvCups: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCups)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCups))
            val tvHaveDrunk: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvHaveDrunk)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvHaveDrunk))
            // Assumes the layout root is a ConstraintLayout; any other root type would throw
            // ClassCastException here.
            val cl: ConstraintLayout = view as ConstraintLayout
            if (has >= total) {
                isMax = true
            }
            // The font is loaded from assets on every call and is set on each TextView's paint
            // before measuring, so both layout and drawing use it.
            val typeface: Typeface? = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
            tvHaveDrunk.paint.typeface = typeface
            tvCups.paint.typeface = typeface
            tvCount.paint.typeface = typeface
            tvHaveDrunk.text = context.getString(R.string.today_have_drunk_2x2)
            tvCups.text = context.getString(R.string.cups)
            // Shows signed as it is, even when it exceeds target.
            tvCount.text = has.toString()

            // A style outside 0–2 matches no branch, which leaves the layout's default background
            // and text colors in place.
            when (style) {
                0 -> {
                    if (isMax) ivBg.setImageResource(R.drawable.ill_drink_style1_completed_2x2) else ivBg.setImageResource(R.drawable.ill_drink_style1_uncompleted_2x2)
                    // Theme 1 gives style 0 white text and tint, and every other theme value uses
                    // drink_style1_text_color.
                    when (theme) {
                        1 -> {
                            tvHaveDrunk.setTextColor(context.getColor(R.color.white))
                            tvCups.setTextColor(context.getColor(R.color.white))
                            tvCount.setTextColor(context.getColor(R.color.white))
                            ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.white))
                        }
                        else -> {
                            tvHaveDrunk.setTextColor(context.getColor(R.color.drink_style1_text_color))
                            tvCups.setTextColor(context.getColor(R.color.drink_style1_text_color))
                            tvCount.setTextColor(context.getColor(R.color.drink_style1_text_color))
                            ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.drink_style1_text_color))
                        }
                    }
                }
                // Styles 1 and 2 ignore theme, use the same color, and differ only in their
                // background drawable.
                1 -> {
                    if (isMax) ivBg.setImageResource(R.drawable.ill_drink_style2_completed_2x2) else ivBg.setImageResource(R.drawable.ill_drink_style2_uncompleted_2x2)
                    tvHaveDrunk.setTextColor(context.getColor(R.color.color_333333))
                    tvCups.setTextColor(context.getColor(R.color.color_333333))
                    tvCount.setTextColor(context.getColor(R.color.color_333333))
                    ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))

                }
                2 -> {
                    if (isMax) ivBg.setImageResource(R.drawable.ill_drink_style3_completed_2x2) else ivBg.setImageResource(R.drawable.ill_drink_style3_uncompleted_2x2)
                    tvHaveDrunk.setTextColor(context.getColor(R.color.color_333333))
                    tvCups.setTextColor(context.getColor(R.color.color_333333))
                    tvCount.setTextColor(context.getColor(R.color.color_333333))
                    ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))
                }
            }
            // Measure and lay out the view offscreen at a fixed size, then draw it into a bitmap
            val dw: Int = dipIntToPx(context, 155)
            val dwSpec: Int = View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY)
            // The height equals the width above, so the small image is square.
            val dh: Int = dipIntToPx(context, 155)
            val dhSpec: Int = View.MeasureSpec.makeMeasureSpec(dh, View.MeasureSpec.EXACTLY)
            cl.measure(dwSpec, dhSpec)
            // Layout must follow measure so that children get their bounds; without it the views
            // keep zero size and draw yields an empty image.
            cl.layout(0, 0, cl.measuredWidth, cl.measuredHeight)
            // After layout, these equal the measured size that the EXACTLY specs forced.
            val width: Int = cl.width
            val height = cl.height

            // ARGB_8888 has an alpha channel, so areas the views leave undrawn stay transparent.
            // The view is drawn straight into the new bitmap without ever being attached to a
            // window.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                cl.draw(Canvas(bitmap))
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_drink_4x2, null, false)
            // Besides the views of the small layout, the wide layout needs the Flow helper and a
            // minus button next to plus.
            val flowHelper: Flow = ViewBindings.findChildViewById<Flow>(view, R.id.flowHelper)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.flowHelper))
            val ivBg: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBg)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBg))
            val ivMinus: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivMinus)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivMinus))
            val ivPlus: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlus)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPlus))
            val layController: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layController)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layController))
            val tvCount: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCount))
            val tvCups: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCups)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCups))
            val tvHaveDrunk: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvHaveDrunk)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvHaveDrunk))
            val cl: ConstraintLayout = view as ConstraintLayout
            if (has >= total) {
                isMax = true
            }
            val typeface: Typeface? = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
            tvHaveDrunk.paint.typeface = typeface
            tvCups.paint.typeface = typeface
            tvCount.paint.typeface = typeface
            // Uses a different string resource from the small layout's today_have_drunk_2x2.
            tvHaveDrunk.text = context.getString(R.string.today_have_drunk)
            tvCups.text = context.getString(R.string.cups)
            tvCount.text = has.toString()

            // Holds eight fixed ids, one per possible cup, and the loop indexes this list by
            // position, so target must be at most eight here or cups[i] throws
            // IndexOutOfBoundsException.
            val cups: List<Int> = listOf(
                    R.id.drink_cup1, R.id.drink_cup2, R.id.drink_cup3, R.id.drink_cup4, R.id.drink_cup5,
                    R.id.drink_cup6, R.id.drink_cup7, R.id.drink_cup8
            )
            // Creates one ImageView per unit of target; a target of 0 adds none, and Flow then
            // references nothing.
            for (i in 0 until total) {
                // The first target minus signed cups get the full drawable and the rest get the
                // empty one, so the empty cups count what was drunk. For example, target 8 with
                // signed 3 makes indices 0–4 full and 5–7 empty, and signed at or above target
                // makes every cup empty.
                if (i < total - has) {
                    val drinkCup = ImageView(context)
                    drinkCup.layoutParams = ViewGroup.LayoutParams(dipIntToPx(context, 32), dipIntToPx(context, 32))
                    drinkCup.setImageResource(R.drawable.ill_drink_full)
                    // Assigning a known id is what lets the Flow helper find this view through
                    // referencedIds below.
                    drinkCup.id = cups[i]
                    cl.addView(drinkCup)
                } else {
                    val drinkCup = ImageView(context)
                    drinkCup.layoutParams = ViewGroup.LayoutParams(dipIntToPx(context, 32), dipIntToPx(context, 32))
                    drinkCup.setImageResource(R.drawable.ill_drink_empty)
                    drinkCup.id = cups[i]
                    cl.addView(drinkCup)
                }
            }

            // Only the ids actually added are referenced, in list order, so Flow places the cups
            // in the same full-then-empty order.
            val referencedIds: IntArray = cups.take(total).toIntArray()
            flowHelper.referencedIds = referencedIds

            when (style) {
                0 -> {
                    if (isMax) ivBg.setImageResource(R.drawable.ill_drink_style1_completed_4x2) else ivBg.setImageResource(R.drawable.ill_drink_style1_uncompleted_4x2)
                    // Applies the same theme rule as the small layout, extended to the minus tint
                    // as well as the plus tint.
                    when (theme) {
                        1 -> {
                            tvHaveDrunk.setTextColor(context.getColor(R.color.white))
                            tvCups.setTextColor(context.getColor(R.color.white))
                            tvCount.setTextColor(context.getColor(R.color.white))
                            ivMinus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.white))
                            ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.white))
                        }
                        else -> {
                            tvHaveDrunk.setTextColor(context.getColor(R.color.drink_style1_text_color))
                            tvCups.setTextColor(context.getColor(R.color.drink_style1_text_color))
                            tvCount.setTextColor(context.getColor(R.color.drink_style1_text_color))
                            ivMinus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.drink_style1_text_color))
                            ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.drink_style1_text_color))
                        }
                    }
                }
                1 -> {
                    if (isMax) ivBg.setImageResource(R.drawable.ill_drink_style2_completed_4x2) else ivBg.setImageResource(R.drawable.ill_drink_style2_uncompleted_4x2)
                    tvHaveDrunk.setTextColor(context.getColor(R.color.color_333333))
                    tvCups.setTextColor(context.getColor(R.color.color_333333))
                    tvCount.setTextColor(context.getColor(R.color.color_333333))
                    ivMinus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))
                    ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))
                }
                2 -> {
                    if (isMax) ivBg.setImageResource(R.drawable.ill_drink_style3_completed_4x2) else ivBg.setImageResource(R.drawable.ill_drink_style3_uncompleted_4x2)
                    tvHaveDrunk.setTextColor(context.getColor(R.color.color_333333))
                    tvCups.setTextColor(context.getColor(R.color.color_333333))
                    tvCount.setTextColor(context.getColor(R.color.color_333333))
                    ivMinus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))
                    ivPlus.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))
                }
            }
            // Measure and lay out the view offscreen at a fixed size, then draw it into a bitmap
            val dw: Int = dipIntToPx(context, 329)
            // The 329 dp width with the shared 155 dp height makes this image wider than it is
            // tall.
            val dwSpec: Int = View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY)
            val dh: Int = dipIntToPx(context, 155)
            val dhSpec: Int = View.MeasureSpec.makeMeasureSpec(dh, View.MeasureSpec.EXACTLY)
            // Measuring comes after the cups are added and referenced, so Flow positions them
            // within this fixed size.
            cl.measure(dwSpec, dhSpec)
            cl.layout(0, 0, cl.measuredWidth, cl.measuredHeight)
            val width: Int = cl.width
            val height = cl.height

            // Draws offscreen the same way as the small branch, and the inflated view tree is not
            // kept after returning.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                cl.draw(Canvas(bitmap))
            }
        }
    }

    /**
     * Resets signed to 0 when signedTimeInMilliseconds does not fall on the current day, stores
     * the result through the dao's update, and returns that same record so callers render what was
     * saved. The timestamp is left unchanged, so a stale record keeps yielding 0 on every call.
     */
    @JvmStatic
    fun refreshState(data: JalteRioDbData): JalteRioDbData {
        // The drunk count only carries over if it was recorded today
        val copied = data.copy(signed = if (TimeUtils.isToday(data.signedTimeInMilliseconds)) data.signed else 0)
        // The store's dao must be a JalteRioDaoImpl, otherwise this cast throws
        // ClassCastException.
        val db = WidgetRepository.getInstance().db.jalteRioDao() as JalteRioDaoImpl
        // The write happens even when signed was already current, so every call updates the store.
        db.update(copied)
        // Callers should use this return value rather than their argument to see the reset count.
        return copied
    }
}
