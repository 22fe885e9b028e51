/*
 * Dispatches one of several callbacks for FlipClockFragment, chosen by the id the instance is
 * built with; the class also creates instances of itself with ids 4, 5 and 6. Branch 2 copies the
 * fragment's arguments into the fragment, including isRunning, which decides between the dark and
 * light look. Branch 1 draws the clock from that flag and the fragment's calendar, sizes the
 * digits to the screen and starts a one-second timer that it stores on the fragment. Branch 0 can
 * later cancel that timer. Branch 0 also decides, from the user's VIP state and the entry's
 * payment info, whether to show a trial banner, a locked entry, or the clean clock.
 */
package app.fliptime

import android.os.Bundle
import android.widget.TextView
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.bundle.BaseHelper
import app.bundle.screenWidth
import app.client.ApiClient
import app.errors.takeIfVisible
import app.errors.updateSize
import app.lunar.LunarCalendar
import app.photo.setting.SettingsValueSupplier
import com.blankj.utilcode.util.TimeUtils
import app.push.core.ToastUtils
import app.track.EventReporter
import app.ui.binding.CountdownBinding
import app.user.UserManager
import app.util7.AppHelper
import app.base.WidgetCallbacks as WidgetArgumentsLambda
import app.widget.task.FishWidgetTask
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget4.createRoundedDrawable
import app.widget4.AppUtils as ViewHelper
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo
import java.util.Calendar
import java.util.Date
import java.util.Timer

internal class FlipTimeLambda(
    private val fragment: FlipClockFragment,
    private val id: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        // Each id is a different callback with its own input type. 0 takes entry data, 1 takes the
        // binding, 2 a Bundle, 3 an EventReporter and 6 a page-info builder. Ids 4, 5 and any
        // other id ignore the input and open the VIP purchase page.
        when (id) {
            0 -> {
                val data: ExploreDefaultEntryItemData = value as ExploreDefaultEntryItemData
                val countdownBinding: CountdownBinding = fragment.binding
                val tvBeta: TextView = countdownBinding.dayText
                val userManager: UserManager = UserManager.getInstance()
                // VIP requires all of these to hold: the login flag is set, a current user exists,
                // the API token is non-empty, and the user record is marked VIP. The first failure
                // short-circuits the rest.
                val isVip: Boolean = (AppSettings.getSetting(false, "key_user_wechat_is_login")
                        as Boolean) &&
                        AppHelper.getCurrentUser() != null &&
                        ApiClient.getCredentials().token.length > 0 &&
                        userManager.user?.isVip == true &&
                        ApiClient.getCredentials().token.length > 0 &&
                        AppHelper.getCurrentUser() != null
                if (!isVip) {
                    val config: ExploreItemConfig? = data.config
                    if (config != null) {
                        val paymentInfo: ExploreItemConfigPaymentInfo? = config.paymentInfo
                        // The trial banner path applies only to non-VIP users whose entry is in
                        // trial. A yellow rounded background is set and tapping the banner opens
                        // the purchase page through branch 4.
                        if (paymentInfo != null && paymentInfo.isTrialing) {
                            tvBeta.setBackground(createRoundedDrawable(R.color.box_yellow, 0, 30.0f, 0.0f))
                            ViewHelper.setClickAction(tvBeta, FlipTimeLambda(fragment, 4))
                            val config2: ExploreItemConfig? = data.config
                            if (config2 != null) {
                                val paymentInfo2: ExploreItemConfigPaymentInfo? =
                                        config2.paymentInfo
                                // A trialing entry that is not paid counts as expired here. It
                                // shows a toast, stops the clock timer from branch 1 and returns
                                // before any remaining-time text is set.
                                if (paymentInfo2 != null && !paymentInfo2.isPaid) {
                                    ToastUtils.showShort(fragment.getString(R.string.text_beta_expired))
                                    fragment.timer?.cancel()
                                    return Unit
                                }
                            }
                            val config3: ExploreItemConfig? = data.config
                            if (config3 != null) {
                                val paymentInfo3: ExploreItemConfigPaymentInfo? =
                                        config3.paymentInfo
                                if (paymentInfo3 != null && paymentInfo3.isTrialing) {
                                    // A missing expiry date falls back to now, which gives a
                                    // zero-day span and so the under-one-day text.
                                    val trialExpiredAt: Date =
                                            data.config?.paymentInfo?.trialExpiredAt
                                            ?: Date()
                                    // The span is measured in whole days of 86,400,000 ms, and the
                                    // remainder is dropped. For example, 36 hours left gives 1,
                                    // and 20 hours left gives 0, which picks the under-one-day
                                    // message.
                                    val daysBetween: Long =
                                            TimeUtils.getTimeSpan(trialExpiredAt, Date(), 86400000)
                                    tvBeta.setText(
                                            if (daysBetween == 0L) "内测剩余时间不足 1 天" else
                                                    "内测剩余体验时长 $daysBetween 天"
                                    )
                                    // The banner gets a second click action, through branch 5,
                                    // only when takeIfVisible returns the view. It returns null
                                    // when the supplied condition rejects it.
                                    val takeIfVisible: TextView? = tvBeta.takeIfVisible(SettingsValueSupplier(17) as () -> Boolean) as TextView?
                                    if (takeIfVisible != null) {
                                        ViewHelper.setClickAction(takeIfVisible,
                                                FlipTimeLambda(fragment, 5))
                                    }
                                    return Unit
                                }
                            }
                            // Any trialing entry returns inside this block, so the VIP re-check
                            // below is reached only by VIP users or by entries with no config, no
                            // payment info, or no trial.
                            return Unit
                        }
                    }
                }
                val latestUserManager: UserManager = UserManager.getInstance()
                // VIP state is read again with the same rules, because the user may have become
                // VIP while the trial branch ran.
                val isVipNow: Boolean = (AppSettings.getSetting(false, "key_user_wechat_is_login")
                        as Boolean) &&
                        AppHelper.getCurrentUser() != null &&
                        ApiClient.getCredentials().token.length > 0 &&
                        latestUserManager.user?.isVip == true &&
                        ApiClient.getCredentials().token.length > 0 &&
                        AppHelper.getCurrentUser() != null
                if (!isVipNow) {
                    val paymentInfo4: ExploreItemConfigPaymentInfo? = data.config?.paymentInfo
                    // A non-VIP user with no payment info, or an unpaid one, sees the entry
                    // locked. The unlock-with-VIP text is used when the config lists the
                    // "Detail_Page" feature, and the expired text is used otherwise.
                    if (paymentInfo4 == null || !paymentInfo4.isPaid) {
                        val config5: ExploreItemConfig? = data.config
                        if (config5 != null) {
                            val vipFeatures = config5.vipFeatures
                            if (vipFeatures != null && vipFeatures.contains("Detail_Page")) {
                                fragment.bindEntry(countdownBinding,
                                        data.toExploreItemData(), fragment.getString(R.string.text_buy_vip_unlock_widget))
                                return Unit
                            }
                        }
                        fragment.bindEntry(countdownBinding, data.toExploreItemData(),
                                fragment.getString(R.string.text_beta_expired))
                        return Unit
                    }
                }
                // VIP or paid users reach this point. Visibility 8 is View.GONE, so the helper
                // views and the banner are removed from the layout, not just hidden.
                countdownBinding.divider.setVisibility(8)
                countdownBinding.minuteText.setVisibility(8)
                countdownBinding.footerText.setVisibility(8)
                countdownBinding.subtitleText.setVisibility(8)
                tvBeta.setVisibility(8)
                return Unit
            }
            1 -> {
                val countdownBinding: CountdownBinding = value as CountdownBinding
                // isRunning selects the dark theme. It uses a black page background and white text
                // (-1 is 0xFFFFFFFF), while the light theme uses the page drawable and black text
                // (-16777216 is 0xFF000000).
                countdownBinding.firstFlipNum.setFlipBgType(fragment.isRunning)
                countdownBinding.secondFlipNum.setFlipBgType(fragment.isRunning)
                countdownBinding.thirdFlipNum.setFlipBgType(fragment.isRunning)
                countdownBinding.fourthFlipNum.setFlipBgType(fragment.isRunning)
                countdownBinding.fifthFlipNum.setFlipBgType(fragment.isRunning)
                countdownBinding.sixthFlipNum.setFlipBgType(fragment.isRunning)
                countdownBinding.relativeLayout.setBackgroundResource(if (fragment.isRunning) R.drawable.bg_black
                    else R.drawable.app_widget_bg_flip_time_page)
                countdownBinding.hourText.setTextColor(if (fragment.isRunning) -1 else -16777216)
                countdownBinding.secondText.setTextColor(if (fragment.isRunning) -1 else -16777216)
                countdownBinding.labelText.setTextColor(if (fragment.isRunning) -1 else -16777216)
                countdownBinding.titleText.setTextColor(if (fragment.isRunning) -1 else -16777216)
                // Fields 11, 12 and 13 are the Calendar hour of day, minute and second, split into
                // tens and ones digits. For example, 14:07:39 gives the digits 1, 4, 0, 7, 3, 9.
                countdownBinding.firstFlipNum.setTimeDigit(fragment.calendar.get(11) / 10, "HOUR_FIRST")
                countdownBinding.secondFlipNum.setTimeDigit(fragment.calendar.get(11) % 10, "HOUR_SECOND")
                countdownBinding.thirdFlipNum.setTimeDigit(fragment.calendar.get(12) / 10, "MINUTE_FIRST")
                countdownBinding.fourthFlipNum.setTimeDigit(fragment.calendar.get(12) % 10, "MINUTE_SECOND")
                countdownBinding.fifthFlipNum.setTimeDigit(fragment.calendar.get(13) / 10, "SECOND_FIRST")
                countdownBinding.sixthFlipNum.setTimeDigit(fragment.calendar.get(13) % 10, "SECOND_SECOND")
                val screenWidthPx: Int = screenWidth(fragment.rootContext)
                val dipIntToPx: Int = BaseHelper.dipIntToPx(fragment.requireActivity(), 60)
                // The screen width, less 60dp, is split evenly across six digits, and each digit's
                // height is its width divided by 0.75. On a 1080 px wide screen at 3x density,
                // 60dp is 180 px, so each digit is 150 px wide and 200 px tall.
                val digitWidth: Int = (screenWidthPx - dipIntToPx) / 6
                val calculatedHeight: Int =
                        (digitWidth / 0.75f).toInt()
                countdownBinding.firstFlipNum.updateSize(digitWidth, calculatedHeight)
                countdownBinding.secondFlipNum.updateSize(digitWidth, calculatedHeight)
                countdownBinding.thirdFlipNum.updateSize(digitWidth, calculatedHeight)
                countdownBinding.fourthFlipNum.updateSize(digitWidth, calculatedHeight)
                countdownBinding.fifthFlipNum.updateSize(digitWidth, calculatedHeight)
                countdownBinding.sixthFlipNum.updateSize(digitWidth, calculatedHeight)
                val instance: Calendar = Calendar.getInstance()
                // The header text has two lines: the formatted date and weekday on the first, and
                // the lunar date for the current moment on the second.
                countdownBinding.hourText.setText(ViewHelper.getDateFormat()
                        .format(Date()) + " " + DeviceInfo.getWeekday(fragment.rootContext) + '\n' +
                        LunarCalendar.fromCalendar(instance).getLunarDateText())
                val timer: Timer = Timer()
                // The task first runs after one second and then every second. The timer is stored
                // on the fragment so the expired-trial path in branch 0 can cancel it.
                timer.schedule(FishWidgetTask(fragment, 1),
                        1000L, 1000L)
                fragment.timer = timer
                fragment.startTicking()
                return Unit
            }
            2 -> {
                val bundle: Bundle = value as Bundle
                // The shared argument callback runs before the fields below are read from the same
                // bundle.
                WidgetArgumentsLambda(fragment, 5).invoke(bundle)
                fragment.widgetId = bundle.getString("widget_type", "")
                // The dark theme is chosen only when "type" is exactly "DARK". A missing key
                // defaults to "LIGHT", which gives the light theme.
                fragment.isRunning = bundle.getString("type", "LIGHT") == "DARK"
                fragment.isPreview = bundle.getBoolean("is_standby", false)
                return Unit
            }
            3 -> {
                val eventReporter: EventReporter = value as EventReporter
                // The page-info hook is installed only for standby previews. Otherwise the
                // reporter is left unchanged.
                if (fragment.isPreview) {
                    eventReporter.pageInfoInit = FlipTimeLambda(fragment, 6)
                }
                return Unit
            }
            4 -> {
                WidgetHelper.openPurchaseVipPage(fragment.rootContext, null)
                return Unit
            }
            5 -> {
                WidgetHelper.openPurchaseVipPage(fragment.rootContext, null)
                return Unit
            }
            6 -> {
                val analyticsTracker: AnalyticsTracker = value as AnalyticsTracker
                // The page id follows the theme flag set in branch 2, so dark and light clocks are
                // reported apart.
                analyticsTracker.setId(if (fragment.isRunning) "FLIP_TIME" else "FLIP_TIME_LIGHT")
                return Unit
            }
            else -> {
                WidgetHelper.openPurchaseVipPage(fragment.rootContext, null)
                return Unit
            }
        }
    }
}
