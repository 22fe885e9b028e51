/*
 * Inflates the standby digital clock layout into an ImageWithChildBinding and stops with an error
 * when any required view is absent. The root must hold ivBackground and layWidget. The eleven
 * clock images (colon, date slash, two digits each for day, hour, minute and month, plus weekday)
 * are searched inside layWidget, which becomes the container of an IconGridBinding nested in the
 * returned binding. Lookups run in a fixed order, and a tracking id is advanced just before each
 * one, so the thrown NullPointerException names the first view that was not found.
 */
package app.fliptime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconGridBinding
import app.ui.binding.ImageWithChildBinding
import com.bradalor.birth.R

object DigitalClockBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ImageWithChildBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageWithChildBinding {
        // The layout is always inflated detached and then added to parent by hand. With
        // attachToParent true and a null parent, parent!! throws NullPointerException before any
        // lookup runs.
        val view = layoutInflater.inflate(R.layout.fragment_standby_digital_clock, parent, false)
        if (attachToParent) parent!!.addView(view)

        // Tracks the id of the first required child that is missing
        var missingId = R.id.ivBackground
        // findChildViewById returns null when the id is absent. The as ImageView? cast still
        // throws ClassCastException if the id belongs to a view of another type.
        val backgroundView = ViewBindings.findChildViewById(view, R.id.ivBackground) as ImageView?
        if (backgroundView != null) {
            missingId = R.id.layWidget
            val widgetView: View? = ViewBindings.findChildViewById(view, R.id.layWidget)
            if (widgetView != null) {
                // layWidget must be a FrameLayout; any other type makes this cast throw
                // ClassCastException rather than the missing-view error.
                val digitContainerView = widgetView as FrameLayout
                // Children of the digit container are looked up inside it
                var missingChildId = R.id.ivColon
                val colonView = ViewBindings.findChildViewById(widgetView, R.id.ivColon) as ImageView?
                if (colonView != null) {
                    missingChildId = R.id.ivDateSlash
                    val dateSlashView = ViewBindings.findChildViewById(widgetView, R.id.ivDateSlash) as ImageView?
                    if (dateSlashView != null) {
                        missingChildId = R.id.ivDayFirst
                        val dayFirstDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivDayFirst) as ImageView?
                        if (dayFirstDigitView != null) {
                            missingChildId = R.id.ivDaySecond
                            val daySecondDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivDaySecond) as ImageView?
                            if (daySecondDigitView != null) {
                                missingChildId = R.id.ivHourFirst
                                val hourFirstDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivHourFirst) as ImageView?
                                if (hourFirstDigitView != null) {
                                    missingChildId = R.id.ivHourSecond
                                    val hourSecondDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivHourSecond) as ImageView?
                                    if (hourSecondDigitView != null) {
                                        missingChildId = R.id.ivMinuteFirst
                                        val minuteFirstDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivMinuteFirst) as ImageView?
                                        if (minuteFirstDigitView != null) {
                                            missingChildId = R.id.ivMinuteSecond
                                            val minuteSecondDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivMinuteSecond) as ImageView?
                                            if (minuteSecondDigitView != null) {
                                                missingChildId = R.id.ivMonthFirst
                                                val monthFirstDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivMonthFirst) as ImageView?
                                                if (monthFirstDigitView != null) {
                                                    missingChildId = R.id.ivMonthSecond
                                                    val monthSecondDigitView = ViewBindings.findChildViewById(widgetView, R.id.ivMonthSecond) as ImageView?
                                                    if (monthSecondDigitView != null) {
                                                        missingChildId = R.id.ivWeekday
                                                        val weekdayView = ViewBindings.findChildViewById(widgetView, R.id.ivWeekday) as ImageView?
                                                        if (weekdayView != null) {
                                                            // Constructor arguments are positional, and all but
                                                            // the first are ImageViews, so reordering them still
                                                            // compiles but binds each image to a different slot.
                                                            val digitGroup = IconGridBinding(
                                                                digitContainerView,
                                                                colonView,
                                                                dateSlashView,
                                                                dayFirstDigitView,
                                                                daySecondDigitView,
                                                                hourFirstDigitView,
                                                                hourSecondDigitView,
                                                                minuteFirstDigitView,
                                                                minuteSecondDigitView,
                                                                monthFirstDigitView,
                                                                monthSecondDigitView,
                                                                weekdayView
                                                            )
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top-level element must be one.
                                                            return ImageWithChildBinding((view as ConstraintLayout), backgroundView, digitGroup)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when layWidget exists but one of its children does not. For
                // example, if ivColon is found but ivDateSlash is absent, missingChildId stays at
                // ivDateSlash and getResourceName gives its package:id/ivDateSlash name for the
                // message.
                val missingChildName = widgetView.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: $missingChildName")
            }
        }
        // Reached when ivBackground or layWidget is missing. missingId still holds whichever of
        // the two failed, because it moves on only after the previous lookup succeeded.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }
}
