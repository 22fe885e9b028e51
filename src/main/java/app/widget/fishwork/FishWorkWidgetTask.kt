/*
 * Maps an integer task id to one controller action so it can be passed around as a plain function:
 * ids 0, 4 and 8 refresh, 1 restarts the timers, 5 updates the phase label without forcing, 6
 * counts ticks toward an earnings update, and 7 and any unknown id recompute earnings and then
 * restart the timers; 2 and 3 only fetch and return a system service.
 */
package app.widget.fishwork

import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.content.Context

class FishWorkWidgetTask(
    val controller: FishWorkWidgetController,
    val taskId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (taskId) {
            0 -> {
                controller.refresh()
            }

            1 -> {
                controller.startTimers()
            }

            2 -> {
                AppWidgetManager.getInstance(controller.service)
            }

            3 -> {
                controller.service.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            }

            4 -> {
                controller.refresh()
            }

            5 -> {
                controller.updatePhase(false)
            }

            6 -> {
                // Earnings are recomputed on the call after 300 increments, so once per 301 calls.
                if (controller.tickCount == 300) {
                    controller.updateEarnings()
                    // 重置
                    controller.tickCount = 0
                } else {
                    controller.tickCount++
                }
                // Needed because the if/else above is a statement, so this branch would otherwise
                // have no value.
                Unit
            }

            7 -> {
                controller.updateEarnings()
                controller.startTimers()
            }

            8 -> {
                controller.refresh()
            }

            else -> {
                controller.updateEarnings()
                controller.startTimers()
            }
        }
    }
}
