/*
 * Renders the daily mood widget off-screen into a bitmap, in a 2x2 or a 4x2 size. renderBitmap
 * inflates the matching layout and wraps its required child views in a binding. It takes the theme
 * and week moods from the widget setting, and the text color from the appearance. It maps each
 * weekday's mood string through moodIcons to a drawable, with fallback icons chosen relative to
 * today. Finally it lays the view out at a fixed size and draws it onto a new ARGB_8888 bitmap.
 */
package app.widget.mood

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bradalor.birth.R

import io.belvinor.android.box.db.entity.WidgetForegroundAppearance

import java.util.Calendar

import app.ui.binding.RemoteLayout2x2Binding
import app.ui.binding.RemoteLayout4x2Binding

import app.widget.data.DailyMoodWidgetDbData

import app.widget6.WidgetRenderData


import app.bundle.BaseHelper
import app.util.Helpers

// Looks up a child view the layout must contain; fails the way generated view binding code does.
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Returns a new bitmap on each call. The view is inflated without a parent and never attached to a
 * window, so the layout pass at the end has to be done here before drawing.
 */
fun renderBitmap(context: Context, data: WidgetRenderData, is2x2: Boolean): Bitmap {
    val viewBinding: ViewBinding = if (is2x2) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_daily_mood_2x2, null, false)
        val ivTodayMood = root.requireChildView<ImageView>(R.id.ivTodayMood)
        val titleText = root.requireChildView<TextView>(R.id.tvTitle)
        // The root is cast to LinearLayout, so a layout whose root is any other type throws
        // ClassCastException here.
        RemoteLayout2x2Binding(root as LinearLayout, ivTodayMood, titleText)
    } else {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_daily_mood_4x2, null, false)
        val ivDay1 = root.requireChildView<ImageView>(R.id.ivDay1)
        val ivDay2 = root.requireChildView<ImageView>(R.id.ivDay2)
        val ivDay3 = root.requireChildView<ImageView>(R.id.ivDay3)
        val ivDay4 = root.requireChildView<ImageView>(R.id.ivDay4)
        val ivDay5 = root.requireChildView<ImageView>(R.id.ivDay5)
        val ivDay6 = root.requireChildView<ImageView>(R.id.ivDay6)
        val ivDay7 = root.requireChildView<ImageView>(R.id.ivDay7)
        val ivTodayMood = root.requireChildView<ImageView>(R.id.ivTodayMood)
        // Containers the binding does not keep, but which must be present.
        root.requireChildView<LinearLayout>(R.id.layDay1)
        root.requireChildView<LinearLayout>(R.id.layDay2)
        root.requireChildView<LinearLayout>(R.id.layDay3)
        root.requireChildView<LinearLayout>(R.id.layDay4)
        root.requireChildView<LinearLayout>(R.id.layDay5)
        root.requireChildView<LinearLayout>(R.id.layDay6)
        root.requireChildView<LinearLayout>(R.id.layDay7)
        root.requireChildView<LinearLayout>(R.id.layRow1)
        root.requireChildView<LinearLayout>(R.id.layRow2)
        val tvDay1 = root.requireChildView<TextView>(R.id.tvDay1)
        val tvDay2 = root.requireChildView<TextView>(R.id.tvDay2)
        val tvDay3 = root.requireChildView<TextView>(R.id.tvDay3)
        val tvDay4 = root.requireChildView<TextView>(R.id.tvDay4)
        val tvDay5 = root.requireChildView<TextView>(R.id.tvDay5)
        val tvDay6 = root.requireChildView<TextView>(R.id.tvDay6)
        val tvDay7 = root.requireChildView<TextView>(R.id.tvDay7)
        val tvTitle = root.requireChildView<TextView>(R.id.tvTitle)
        // Same rule as the 2x2 branch: the 4x2 layout root must be a ConstraintLayout or the cast
        // throws.
        RemoteLayout4x2Binding(
                root as ConstraintLayout,
                ivDay1, ivDay2, ivDay3, ivDay4, ivDay5, ivDay6, ivDay7,
                ivTodayMood,
                tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7,
                tvTitle
        )
    }
    
    // Only one of these safe casts is non-null, so each later ?.run block runs only for the size
    // that was inflated.
    val viewBinding2x2 = viewBinding as? RemoteLayout2x2Binding
    val viewBinding4x2 = viewBinding as? RemoteLayout4x2Binding
    
    // Any other setting type gives null. That means theme 0 and no week moods, so every day falls
    // back to the add or empty icon.
    val widgetData = data.setting as? DailyMoodWidgetDbData
    // Only theme 1 is dark; every other value renders as light.
    val theme = if (widgetData?.theme == 1) 1 else 0
    
    // Theme 0 picks the light drawables, theme 1 the dark ones.
    val dayAddResId = if (theme == 0) R.drawable.daily_mood_add_light else R.drawable.daily_mood_add_dark
    val dayFutureResId = if (theme == 0) R.drawable.daily_mood_empty_light else R.drawable.daily_mood_empty_dark
    
    // A Common or Solid foreground supplies the color. Any other foreground, a null appearance or
    // a null color falls through to the theme's default color resource.
    val textColor = data.appearance?.foreground?.let {
        when (it) {
            is WidgetForegroundAppearance.Common -> (it as? WidgetForegroundAppearance.Common)?.color
            is WidgetForegroundAppearance.Solid -> (it as? WidgetForegroundAppearance.Solid)?.color
            else -> null
        }
    } ?: ContextCompat.getColor(context, if (theme == 0) R.color.color_7A594E else R.color.white)
    
    // Monday is index 0, Sunday index 6.
    val dayV = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2
    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives 0 and Saturday 5. Sunday gives
    // -1, which the +7 turns into 6.
    val dayIndex = if (dayV < 0) dayV + 7 else dayV
    
    viewBinding2x2?.titleText?.run {
        typeface = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
        setTextColor(textColor)
    }
    
    viewBinding4x2?.run {
        listOf(
                tvTitle, tvDay1, tvDay2, tvDay3,
                tvDay4, tvDay5, tvDay6, tvDay7
        ).forEachIndexed { _, textView ->
            textView.typeface = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
            // The title and all seven day labels get the same asset font and text color.
            textView.setTextColor(textColor)
        }
    }
    
    // Days up to today without a mood show the "add" icon, later days the empty one.
    val dayIconResIds = Array(7) {
        // getOrNull tolerates a weekMoods list shorter than 7, and moodIcons::get returns null for
        // an unknown string; either null keeps the fallback. Example: on a Wednesday (dayIndex 2)
        // with no moods, indexes 0 to 2 get the add icon and 3 to 6 the empty icon.
        val iconResId = widgetData?.weekMoods?.getOrNull(it)?.let(moodIcons::get)
        (if (dayIndex >= it) dayAddResId else dayFutureResId)
            .let { iconResId ?: it }
    }.toList()
    
    viewBinding2x2?.run {
        // The 2x2 size shows only today's entry.
        ivTodayMood.setImageResource(dayIconResIds[dayIndex])
    }
    
    viewBinding4x2?.run {
        listOf(
                ivDay1, ivDay2, ivDay3, ivDay4,
                ivDay5, ivDay6, ivDay7
        ).zip(dayIconResIds).forEach { (iv, id) ->
            iv.setImageResource(id)
        }
        // The 4x2 size shows today's icon in its own slot as well as in the seven day slots.
        ivTodayMood.setImageResource(dayIconResIds[dayIndex])
    }
    
    // Target sizes are 155 or 329 wide by 155 high, passed through BaseHelper.dipIntToPx.
    val w = BaseHelper.dipIntToPx(context, if (is2x2) 155 else 329)
    val h = BaseHelper.dipIntToPx(context, 155)
    
    return viewBinding.root.run {
        val width = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
        // Arguments evaluate left to right, so measuredHeight is read only after
        // Helpers.measureWidth has been called with this view. The right edge comes from that
        // call's result.
        layout(0, 0, Helpers.measureWidth(h, View.MeasureSpec.EXACTLY, width, this), measuredHeight)
        // The bitmap takes the width and height just set by layout, and draw paints the whole view
        // tree into it.
        Bitmap.createBitmap(
                getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888
        ).also { draw(Canvas(it)) }
    }
}

/**
 * Keys are the mood strings stored in weekMoods. A string not listed here has no icon, so that day
 * renders with the add or empty fallback.
 */
val moodIcons: Map<String, Int> = mapOf(
        "happy" to R.drawable.daily_mood_happy,
        "delighted" to R.drawable.daily_mood_delighted,
        "love" to R.drawable.daily_mood_love,
        "excited" to R.drawable.daily_mood_excited,
        "calm" to R.drawable.daily_mood_calm,
        "anxious" to R.drawable.daily_mood_anxious,
        "tired" to R.drawable.daily_mood_tired,
        "wasted" to R.drawable.daily_mood_wasted,
        "sad" to R.drawable.daily_mood_sad,
        "lonely" to R.drawable.daily_mood_lonely,
        "indescribable" to R.drawable.daily_mood_indescribable,
        "angry" to R.drawable.daily_mood_angry,
        "wronged" to R.drawable.daily_mood_wronged
)
