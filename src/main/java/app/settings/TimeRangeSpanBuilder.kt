/*
 * Turns one time setting into a styled label. A type code picks the caption string and whether a
 * red asterisk span leads it, then the hour and minute are appended as a zero-padded HH:MM span.
 * For types 0, 3, 4 and any unlisted type, hour -1 swaps the time for a hint span; types 1 and 2
 * always format the time. Each span is a SpanConfig whose end field takes a color resolved through
 * the host fragment, and every span is added in display order to the builder's spans list.
 */
package app.settings

import app.navigation.CommonUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import com.bradalor.birth.R

/**
 * Appends its spans to the end of builder.spans, after any the builder already holds; hour and
 * minute are used as given, with no range check.
 */
class TimeRangeSpanBuilder(
    private val host: FishWorkCountdownFragment, private val hour: Int,
    private val minute: Int, private val type: Int
) : (SpanBuilder) -> Unit {

    override fun invoke(builder: SpanBuilder) {
        // Types 0 and 4 yield identical spans, as do type 3 and every unlisted value, while 1 and
        // 2 differ only in their caption string; for example, type 5 or -1 falls to the else
        // branch.
        when (type) {
            // The caption goes first in dark brown, then either the time or the hint, so the
            // caption always precedes the value.
            0 -> {
                val noResult = host.getString(R.string.fish_setting_eat_end_time)
                val spanConfig = SpanConfig(noResult)
                val theColor = CommonUtils.getColor2(R.color.dark_brown, host)
                spanConfig.end = theColor
                builder.spans.add(spanConfig)
                // Hour -1 means no time has been chosen, and minute is then not read at all.
                if(hour!=-1){
                    // Only single digits are padded: hour 7 gives "07", while 13 stays "13".
                    val hourString = if(hour>=10){
                        hour.toString()
                    }else{
                        "0$hour"
                    }
                    val minuteString = if(minute>=10){
                        minute.toString()
                    }else{
                        "0$minute"
                    }
                    // Example: hour 9 and minute 5 give "09:05"; hour 18 and minute 30 give
                    // "18:30".
                    val value = hourString+":"+minuteString
                    val timeConfig = SpanConfig(value)
                    // The time span sets start to 18, where the hint span below sets it to 14.
                    timeConfig.start = 18
                    val d6d6d6 = CommonUtils.getColor2(R.color.color_262626, host)
                    timeConfig.end = d6d6d6
                    builder.spans.add(timeConfig)
                }else{
                    // The hint span takes the place of the HH:MM span and is colored light brown.
                    val timeHint = host.getString(R.string.fish_time_setting_tips)
                    val spanConfig = SpanConfig(timeHint)
                    spanConfig.start = 14
                    val color = CommonUtils.getColor2(R.color.light_brown, host)
                    spanConfig.end = color
                    builder.spans.add(spanConfig)
                }
            }
            // A red asterisk span precedes the caption. Unlike type 0, there is no -1 check, so
            // the hour is always formatted, and hour -1 would come out as "0-1".
            1 -> {
                val noResult = "*"
                val spanConfig = SpanConfig(noResult)
                val theColor = CommonUtils.getColor2(R.color.color_FF453A, host)
                spanConfig.end = theColor
                builder.spans.add(spanConfig)
                val workEnd = host.getString(R.string.fish_setting_work_end_time)
                val endSpanConfig = SpanConfig(workEnd)
                val endTimeSpanColor = CommonUtils.getColor2(R.color.dark_brown, host)
                endSpanConfig.end = endTimeSpanColor
                builder.spans.add(endSpanConfig)
                // Same zero padding as type 0: hour 8 and minute 0 give "08:00".
                val hourString = if(hour>=10){
                    hour.toString()
                }else{
                    "0$hour"
                }
                val minuteString = if(minute>=10){
                    minute.toString()
                }else{
                    "0$minute"
                }
                val value = hourString+":"+minuteString
                val timeConfig = SpanConfig(value)
                timeConfig.start = 18
                val d6d6d6 = CommonUtils.getColor2(R.color.color_262626, host)
                timeConfig.end = d6d6d6
                builder.spans.add(timeConfig)
            }
            // Same layout as type 1, with a different caption string; the time is again formatted
            // with no -1 check.
            2 -> {
                val noResult = "*"
                val spanConfig = SpanConfig(noResult)
                val theColor = CommonUtils.getColor2(R.color.color_FF453A, host)
                spanConfig.end = theColor
                builder.spans.add(spanConfig)
                // The local names say "end", but the resource read here is the work-start caption.
                val workEnd = host.getString(R.string.fish_setting_work_start_time)
                val endSpanConfig = SpanConfig(workEnd)
                val endTimeSpanColor = CommonUtils.getColor2(R.color.dark_brown, host)
                endSpanConfig.end = endTimeSpanColor
                builder.spans.add(endSpanConfig)
                val hourString = if(hour>=10){
                    hour.toString()
                }else{
                    "0$hour"
                }
                val minuteString = if(minute>=10){
                    minute.toString()
                }else{
                    "0$minute"
                }
                val value = hourString+":"+minuteString
                val timeConfig = SpanConfig(value)
                timeConfig.start = 18
                val d6d6d6 = CommonUtils.getColor2(R.color.color_262626, host)
                timeConfig.end = d6d6d6
                builder.spans.add(timeConfig)
            }
            // Same structure as type 0, differing only in the caption resource.
            3 -> {
                val noResult = host.getString(R.string.fish_setting_eat_start_time)
                val spanConfig = SpanConfig(noResult)
                val theColor = CommonUtils.getColor2(R.color.dark_brown, host)
                spanConfig.end = theColor
                builder.spans.add(spanConfig)
                // Hour -1 again selects the hint instead of a time.
                if(hour!=-1){
                    val hourString = if(hour>=10){
                        hour.toString()
                    }else{
                        "0$hour"
                    }
                    val minuteString = if(minute>=10){
                        minute.toString()
                    }else{
                        "0$minute"
                    }
                    val value = hourString+":"+minuteString
                    val timeConfig = SpanConfig(value)
                    timeConfig.start = 18
                    val d6d6d6 = CommonUtils.getColor2(R.color.color_262626, host)
                    timeConfig.end = d6d6d6
                    builder.spans.add(timeConfig)
                }else{
                    val timeHint = host.getString(R.string.fish_time_setting_tips)
                    val spanConfig = SpanConfig(timeHint)
                    spanConfig.start = 14
                    val color = CommonUtils.getColor2(R.color.light_brown, host)
                    spanConfig.end = color
                    builder.spans.add(spanConfig)
                }
            }
            // Produces exactly the spans of type 0: same caption, colors and -1 handling.
            4 -> {
                val noResult = host.getString(R.string.fish_setting_eat_end_time)
                val spanConfig = SpanConfig(noResult)
                val theColor = CommonUtils.getColor2(R.color.dark_brown, host)
                spanConfig.end = theColor
                builder.spans.add(spanConfig)
                if(hour!=-1){
                    val hourString = if(hour>=10){
                        hour.toString()
                    }else{
                        "0$hour"
                    }
                    val minuteString = if(minute>=10){
                        minute.toString()
                    }else{
                        "0$minute"
                    }
                    val value = hourString+":"+minuteString
                    val timeConfig = SpanConfig(value)
                    timeConfig.start = 18
                    val d6d6d6 = CommonUtils.getColor2(R.color.color_262626, host)
                    timeConfig.end = d6d6d6
                    builder.spans.add(timeConfig)
                }else{
                    val timeHint = host.getString(R.string.fish_time_setting_tips)
                    val spanConfig = SpanConfig(timeHint)
                    spanConfig.start = 14
                    val color = CommonUtils.getColor2(R.color.light_brown, host)
                    spanConfig.end = color
                    builder.spans.add(spanConfig)
                }
            }
            else -> {
                // Any type outside 0 to 4 renders like type 3, with the same caption and the same
                // hint fallback.
                val noResult = host.getString(R.string.fish_setting_eat_start_time)
                val spanConfig = SpanConfig(noResult)
                val theColor = CommonUtils.getColor2(R.color.dark_brown, host)
                spanConfig.end = theColor
                builder.spans.add(spanConfig)
                // Same -1 check as the other caption-first branches; minute is read only when an
                // hour is set.
                if(hour!=-1){
                    val hourString = if(hour>=10){
                        hour.toString()
                    }else{
                        "0$hour"
                    }
                    val minuteString = if(minute>=10){
                        minute.toString()
                    }else{
                        "0$minute"
                    }
                    val value = hourString+":"+minuteString
                    val timeConfig = SpanConfig(value)
                    timeConfig.start = 18
                    val d6d6d6 = CommonUtils.getColor2(R.color.color_262626, host)
                    timeConfig.end = d6d6d6
                    builder.spans.add(timeConfig)
                }else{
                    // The hint span uses start 14 and light brown, matching every other hint
                    // fallback in this method.
                    val timeHint = host.getString(R.string.fish_time_setting_tips)
                    val spanConfig = SpanConfig(timeHint)
                    spanConfig.start = 14
                    val color = CommonUtils.getColor2(R.color.light_brown, host)
                    spanConfig.end = color
                    builder.spans.add(spanConfig)
                }
            }
        }
    }
}
