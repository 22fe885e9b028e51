/*
 * Builds one count-down row view for code that lays views out itself. The constructor inflates the
 * row layout into this FrameLayout and looks up its five child views by id, failing at once if any
 * is absent. It then wraps them in a WidgetBinding. setColor reaches those children through the
 * binding's positional slots, so the order they are passed in at construction decides what each
 * slot holds.
 */
package io.belvinor.android.box.ui.countdown

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBindings
import app.widget.binding.WidgetBinding
import com.bradalor.birth.R

class CountDownEventItem(context: Context) : FrameLayout(context, null, 0) {

    val binding: WidgetBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so view is the
        // layout's own root and not this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_count_down_item, this, false)
        addView(view)

        // Builds the exception with the missing view's resource name, for example "Missing
        // required view with ID: ...:id/tvDay".
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
            ?: throw missingView(R.id.ivIcon)
        val day = ViewBindings.findChildViewById<TextView>(view, R.id.tvDay)
            ?: throw missingView(R.id.tvDay)
        val dayUnit = ViewBindings.findChildViewById<TextView>(view, R.id.tvDayUnit)
            ?: throw missingView(R.id.tvDayUnit)
        val eventDate = ViewBindings.findChildViewById<TextView>(view, R.id.tvEventDate)
            ?: throw missingView(R.id.tvEventDate)
        val eventName = ViewBindings.findChildViewById<TextView>(view, R.id.tvEventName)
            ?: throw missingView(R.id.tvEventName)
        // The argument order maps the slots: firstChild icon, secondChild day, thirdChild dayUnit,
        // fourthChild eventDate, fifthChild eventName. The layout root must be a RelativeLayout,
        // or this cast throws.
        binding = WidgetBinding(view as RelativeLayout, icon, day, dayUnit, eventDate, eventName, 2)
        eventName.paint.isFakeBoldText = true
        day.paint.isFakeBoldText = true
    }

    /**
     * Tints the icon and sets the text color of all four text views to the same color.
     */
    fun setColor(@ColorInt color: Int) {
        (binding.firstChild as ImageView).imageTintList = ColorStateList.valueOf(color)
        (binding.fifthChild as TextView).setTextColor(color)
        (binding.fourthChild as TextView).setTextColor(color)
        (binding.secondChild as TextView).setTextColor(color)
        (binding.thirdChild as TextView).setTextColor(color)
    }
}
