package app.ui.plan

import app.hybrid.handler.HybridActionHandler
import app.hybrid.handler.chargingTabCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shared no-argument callback; [kind] selects the body and the three captured values are read with
 * the types its constructor call passes.
 * - 3, 13 and 15 are debug-log messages: an app's click count (count map, package, count), the
 *   music notification image (controller, image url, stored path) and a standby widget's
 *   appearance (appearance, widget type, widget).
 * - 9 runs when the charging-animation ad closes (ref, bridge, code): the animation is redeemed
 *   and used.
 */
class WidgetActionTask(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val third: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            3 -> "app click count: ${second as String} -> $third (${(first as Map<*, *>).size} apps)"
            9 -> {
                val ref = first as String
                val host = second as HybridActionHandler
                val code = third as String
                MainScope().launch { chargingTabCoroutine(ref, host, code) }
                Unit
            }
            13 -> "music notification image: url=${second as String} path=${third as String}"
            else -> "standby widget appearance: type=${second as String} appearance=$first widget=$third"
        }
    }
}
