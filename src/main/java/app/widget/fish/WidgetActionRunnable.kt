/*
 * Runs one action on a BaseFishWidget, chosen by actionType, and returns Unit; only kind 2 returns
 * something else, the usage stats system service. Unknown kinds restart the ticker the same way as
 * kind 6.
 */
package app.widget.fish

import android.app.usage.UsageStatsManager

class WidgetActionRunnable(
    private val owner: BaseFishWidget,
    private val actionType: Int
) : () -> Any {

    override fun invoke(): Any {
        when (actionType) {
            0 -> {
                owner.refreshUi()
            }
            1 -> {
                owner.startTicker()
            }
            2 -> {
                // 获取 UsageStatsManager

                return owner.context.getSystemService("usagestats") as UsageStatsManager
            }
            3 -> {
                owner.refreshUi()
            }
            4 -> {
                owner.updatePhase(false)
            }
            5 -> {
                owner.refreshUi()
            }
            6 -> {
                owner.cancelTimers()
                owner.startTicker()
            }
            // Starting from 0, calls 1 to 300 raise tickCount to 300 and the 301st call performs
            // the reset; tickCount is written back in both cases.
            7 -> {
                // 计数到 300 时归零并取消计时

                var value = owner.tickCount

                if (value == 300) {
                    value = 0
                    owner.cancelTimers()
                } else {
                    value++
                }
                owner.tickCount = value
            }
            else -> {
                owner.cancelTimers()
                owner.startTicker()
            }
        }
        return Unit
    }
}
