/*
 * Fills DeathView's countdown texts and clock from the user's birth date and expected death age,
 * as a coroutine body that never suspends. invoke builds a fresh instance through create and runs
 * invokeSuspend at once. That reads the view's fields, computes total and remaining days, and
 * hands them to the DeathClock in the footer. It then writes either placeholder texts or five
 * formatted figures into the expand section. Without death data it only shows tvRecognition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.birth.ui2

import android.view.View
import android.widget.TextView
import com.bradalor.birth.model.LoveItem
import app.ui.binding.DialogContentBinding
import app.ui.binding.SelectorDialogBinding
import app.widget4.BirthDateHelper
import com.bradalor.birth.R
import io.belvinor.android.box.ui.birth.clock.DeathClock
import io.belvinor.android.box.ui.birth.view.DeathView
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class DeathViewUpdateCoroutine(
    val view: DeathView,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?,  Any?> {

    /**
     * The value argument is ignored; the new instance carries only the same view and the new
     * completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {


        return DeathViewUpdateCoroutine(view, completion as Continuation<Any?>)
    }

    /**
     * Runs the body synchronously and returns Unit, so the caller never receives a suspension
     * marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as DeathViewUpdateCoroutine)
            .invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val binding = view.binding
        if (view.hasUserDeathData) {
            val birthCal = Calendar.getInstance().apply {
                time = view.birthDate
            }
            val deathCal = Calendar.getInstance().apply {
                // The death date is the birth date moved forward by userDeadAge years, keeping its
                // month and day.
                time = view.birthDate
                set(Calendar.YEAR, get(Calendar.YEAR) + view.userDeadAge)
            }
            // Counts whole days of life from birth to death; the division truncates, and abs keeps
            // the count positive. For example, an age of 80 gives about 29,220 days.
            val dday = 86400000L.let {
                Math.abs((birthCal.getTime().getTime() - deathCal.getTime().getTime()) / it)
            }
            view.totalDays = dday
            // Held at zero once the death date lies within a day of today's start or has passed.
            view.remainDays = ((deathCal.getTime().getTime() - BirthDateHelper.startOfDay(BirthDateHelper.now()).time) / 86400000L).coerceAtLeast(0L)
            val second = (binding.footer as DialogContentBinding).childView as DeathClock
            val total = view.totalDays
            val remain = view.remainDays
            // Counts days lived so far; passed plus remain equals total, and DeathClock receives
            // these along with the age.
            val passed = total - remain
            second.setTime(view.userDeadAge, passed, total)
            // Zero remaining days means the death date has been reached, so every figure is
            // replaced by placeholder text.
            if (view.remainDays <= 0) {
                binding.tvShowMore.text = view.context.getString(R.string.birth_death_title)
                ((binding.expand as SelectorDialogBinding).iconImage as TextView).text = "..."
                ((binding.expand as SelectorDialogBinding).subtitleText as TextView).text = "..."
                (binding.expand as SelectorDialogBinding).titleText.text = "..."
                ((binding.expand as SelectorDialogBinding).closeImage as TextView).text = "..."
            } else {
                // share of life passed, mapped onto the minutes of one day
                val angle = (360 * ((view.totalDays - view.remainDays) / view.totalDays.toFloat()) * 2 * 2).toInt()
                // angle is the passed share times 1440. min takes the whole hours (angle / 60) and
                // hour takes the leftover minutes (angle % 60). For example, at half of life
                // passed angle is 720, so min is 12 and hour is 0.
                val hour = angle % 60
                val min = angle / 60
                var birthYear = deathCal.get(Calendar.YEAR)
                val nowCal = Calendar.getInstance().apply {
                    time = Date()
                }
                // birthYear now holds the years from the current year to the death year. A death
                // year 40 years ahead gives 40, which the holiday line shows doubled.
                birthYear -= nowCal.get(Calendar.YEAR)
                // The life-clock format takes min first, then hour. The lines below show
                // remainDays times 3, remainDays / 7 truncated to whole weeks, and the love count
                // from current and death age.
                binding.tvShowMore.text = String.format(
                    view.context.getString(R.string.birth_death_life_clock),
                    Integer.valueOf(min),
                    Integer.valueOf(hour))
                ((binding.expand as SelectorDialogBinding).subtitleText as TextView).text = String.format(
                    view.context.getString(R.string.birth_death_eat_meals),
                    java.lang.Long.valueOf(view.remainDays * 3))
                (binding.expand as SelectorDialogBinding).titleText.text = String.format(
                    view.context.getString(R.string.birth_death_love_people),
                    Integer.valueOf(LoveItem.getMakeLoveCount(view.userCurrentAge, view.userDeadAge)))
                ((binding.expand as SelectorDialogBinding).closeImage as TextView).text = String.format(
                    view.context.getString(R.string.birth_death_past_weeks),
                    java.lang.Long.valueOf(view.remainDays / 7))
                ((binding.expand as SelectorDialogBinding).iconImage as TextView).text = String.format(
                    view.context.getString(R.string.birth_death_past_holiday),
                    birthYear * 2)
            }
        } else {
            // Without user death data nothing is computed; only the recognition prompt is shown.
            binding.tvRecognition.visibility = View.VISIBLE
        }
        return Unit
    }


}
