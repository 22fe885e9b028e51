/*
 * Enumerates the VIP periods, binding each to string resources for its title, time and per-period
 * text, plus a product id and a ratio. localizedName picks the display title.
 */
package app.purchase.product

import android.content.Context
import com.bradalor.birth.R

enum class VipPeriod(
    val titleRes: Int,
    val timeRes: Int,
    val everyRes: Int,
    val productId: String,
    val ratio: Double
) {
    life(R.string.text_life_vip, R.string.text_vip_time_life, R.string.text_vip_time_life, "VIP_LIFE", ratio = 3.0),
    month(R.string.text_sub_moon_vip, R.string.text_vip_time_monthly, R.string.text_vip_every_monthly, "VIP_MONTHLY_SUB", ratio = 2.0),
    season(R.string.text_sub_quarter_vip, R.string.text_vip_time_seasonly, R.string.text_vip_every_seasonly, "VIP_SEASONLY_SUB", ratio = 1.5),
    week(R.string.text_sub_weekly_vip, R.string.text_vip_time_weekly, R.string.text_vip_every_week, "VIP_WEEKLY_SUB", ratio = 2.0),
    year(R.string.text_sub_year_vip, R.string.text_vip_time_yearly, R.string.text_vip_every_year, "VIP_YEARLY_SUB", ratio = 1.5);

    fun localizedName(context: Context, isContinuous: Boolean): String {
        // This compares the resolved title text, not the resource id, so the fixed replacement
        // appears only when isContinuous is true and the current locale yields exactly that title.
        return if (isContinuous && context.getString(titleRes) == "连续包年") {
            "年度会员"
        } else {
            context.getString(titleRes)
        }
    }
}
