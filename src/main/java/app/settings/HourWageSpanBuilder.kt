/*
 * Builds a settings label's wage line: the name span always comes first, then either a colored
 * hint when no wage is set or a masked placeholder.
 */
package app.settings

import app.navigation.CommonUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import com.bradalor.birth.R

class HourWageSpanBuilder(
    private val fullName: String,
    private val hourlyWage: Float,
    private val context: FishWorkCountdownFragment
) : (SpanBuilder) -> Unit {

    override fun invoke(spans: SpanBuilder) {
        spans.addSpan(fullName, null)
        // This is an exact float comparison, so only a wage of exactly zero shows the hint; any
        // other value, however small, is masked as "****".
        if(hourlyWage == 0.toFloat()){
            val hourWageHint = context.getString(R.string.fish_setting_money_hour_wage_hint)
            val hours = SpanConfig(hourWageHint)
            hours.start = 14
            val color = CommonUtils.getColor2(R.color.light_brown, context)
            hours.end = color
            spans.spans.add(hours)
        }else{
            spans.addSpan("****", null)
        }
    }
}
