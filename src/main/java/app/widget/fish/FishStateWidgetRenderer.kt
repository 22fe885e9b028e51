/*
 * Drives the countdown display through observable state. Every FishWidgetBase callback writes into
 * the injected FishWorkViewModel, and whatever observes its fields redraws. launchAction hands
 * that same view model to the action. So the data that setData, bindData and updateLabel later
 * receive is expected to be it: they cast it, then write to the held field. The work, eat and
 * configure icons returned here are the 9-patch drawable variants.
 */
package app.widget.fish

import android.content.Context
import com.bradalor.birth.R
import java.util.Calendar

/**
 * 基于 [FishWorkViewModel] 的渲染器：所有 widget 数据推送均转为写入注入的 view model 状态，
 * 不使用 RemoteViews。
 */
class FishStateWidgetRenderer : FishWidgetBase {
    /**
     * 倒计时的可观察状态（标题文本、各位数字图标、背景等）。
     */
    private val viewModel: FishWorkViewModel

    constructor(context: Context, viewModel: FishWorkViewModel) : super(context) {
        this.viewModel = viewModel
    }

    override fun getWorkIcon(): Int {
        return R.drawable.ill_widget_fish_work_countdown_bottom_9_patch
    }

    override fun getEatIcon(): Int {
        return R.drawable.ill_widget_fish_eat_time_9_patch
    }

    override fun getConfigureAction(): Int {
        return R.drawable.ill_widget_fish_ready_eat_9_patch
    }

    /**
     * Splits each two-digit value into a tens icon and a units icon. For example, minute 7 gives
     * getNumberIcon(0) and getNumberIcon(7).
     */
    override fun bindWidget(hour: Int, minute: Int, second: Int, currentText: String) {
        viewModel.title.value = currentText
        val hourIcon = getNumberIcon(hour / 10)

        viewModel.hourFirstIcon.value = hourIcon
        viewModel.hourSecondIcon.value = getNumberIcon(hour % 10)
        viewModel.minuteFirstIcon.value = getNumberIcon(minute / 10)
        viewModel.minuteSecondIcon.value = getNumberIcon(minute % 10)
        viewModel.secondFirstIcon.value = getNumberIcon(second / 10)
        viewModel.secondSecondIcon.value = getNumberIcon(second % 10)
    }

    /**
     * Resets all six digit icons to zero. The title, background, text size and time layout
     * visibility are left as they are.
     */
    override fun refreshUi() {
        val zeroIcon = R.drawable.ic_widget_fish_number_0
        viewModel.hourFirstIcon.value = zeroIcon
        viewModel.hourSecondIcon.value = zeroIcon
        viewModel.minuteFirstIcon.value = zeroIcon
        viewModel.minuteSecondIcon.value = zeroIcon
        viewModel.secondFirstIcon.value = zeroIcon
        viewModel.secondSecondIcon.value = zeroIcon
    }

    /**
     * The cast throws ClassCastException for anything other than a FishWorkViewModel.
     */
    override fun setData(data: Any?) {
        data as FishWorkViewModel
        viewModel.title.value = context.getString(R.string.widget_fiwoco_status_work_ready)
    }

    override fun launchAction(action: Function1<Any?, Unit>) {
        action(viewModel)
    }

    override fun bindData(data: Any?) {
        data as FishWorkViewModel
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Day covers hours 8 through 17. So 17:59 picks the default rest background and 18:00
        // picks the night one.
        val isDay = hour >= 8 && hour < 18
        viewModel.backgroundRes.value =
            if (isDay) R.drawable.ill_widget_fish_work_countdown_rest_default_9_patch
            else R.drawable.ill_widget_fish_work_countdown_rest_night_9_patch
        viewModel.title.value = context.getString(R.string.widget_fiwoco_status_rest)
        viewModel.titleTextSize.value = 16
        viewModel.showTimeLayout.value = false
    }

    override fun updateLabel(data: Any?, text: String, backgroundRes: Int) {
        data as FishWorkViewModel
        viewModel.title.value = text
        // Countdown state: a 12 title size with the time digits shown, the reverse of the 16 size
        // and hidden layout set in bindData.
        viewModel.titleTextSize.value = 12
        viewModel.showTimeLayout.value = true
        viewModel.backgroundRes.value = backgroundRes
    }
}
