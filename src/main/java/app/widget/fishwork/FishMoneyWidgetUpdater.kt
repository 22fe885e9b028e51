/*
 * Fills a fish-money widget's RemoteViews for one display variant chosen by the caller. Variants 0
 * to 2 show the settings illustration with a tip and a blanked earnings line. Variant 3 shows a
 * title naming the boss. Any other value shows the rest illustration with the earned amount.
 */
package app.widget.fishwork

import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.locale.LanguageManager
import app.widget4.AppSettings
import com.bradalor.birth.R

class FishMoneyWidgetUpdater(val data: FishWorkWidgetController, val variant: Int) : (RemoteViews) -> Unit {

    override fun invoke(views: RemoteViews) {
        when (variant) {
            0 -> {
                views.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_setting)
                views.setTextViewText(R.id.tvTitle, data.service.getString(R.string.widget_fish_permission_tips))
                views.setTextViewText(R.id.tvEarnings, "")
                // Shrinking the empty earnings text to 2dip keeps that line nearly flat. Variants
                // 3 and up set it back to 18dip.
                views.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 2f)
            }
            1 -> {
                views.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_setting)
                views.setTextViewText(R.id.tvTitle, data.service.getString(R.string.widget_fiwomo_setting_tips))
                views.setTextViewText(R.id.tvEarnings, "")
                views.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 2f)
            }
            2 -> {
                views.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_setting)
                views.setTextViewText(R.id.tvTitle, data.service.getString(R.string.widget_fiwoco_setting_tips))
                views.setTextViewText(R.id.tvEarnings, "")
                views.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 2f)
            }
            3 -> {
                val prefix = data.service.getString(R.string.widget_fiwomo_conent)
                // The saved boss name is read with a default of 老板 when the app language is
                // Chinese, and Boss otherwise.
                val bossName = AppSettings.getSetting(if (LanguageManager.isChinese()) "老板" else "Boss", "key_fish_work_money_boss_name")
                // Variant 3 sets no background image or earnings text, so whatever earlier calls
                // put there stays, and the earnings view is made visible.
                views.setTextViewText(R.id.tvTitle, "$prefix$bossName")
                views.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 18f)
                views.setViewVisibility(R.id.tvEarnings, View.VISIBLE)
            }
            else -> {
                views.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_rest)
                views.setTextViewText(R.id.tvTitle, data.service.getString(R.string.widget_fiwomo_rest))
                // The amount is formatted to three decimals in the default locale, so 12.5 shows
                // as ￥12.500. Some locales print a comma instead of the point.
                views.setTextViewText(R.id.tvEarnings, "￥${String.format("%.3f", data.earnedMoney)}")
                views.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
        }
    }
}
