/*
 * Turns an Event2 into a pair of (applies, switch state), chosen by the ordinal of its name; any
 * ordinal other than 1, 3 or 4 gives (false, false).
 */
package app.bluetooth.popup

import app.bluetooth.ui.Event2

/**
 * 按事件类型返回 (是否生效, 开关状态)。
 */
class CarSettingStateMapper(
    val allowConnection: Boolean,
    val allowCallVoice: Boolean,
    val allowCallSound: Boolean,
    val allowRecord: Boolean
) :
    Function1<Event2, Pair<Boolean, Boolean>> {
    override fun invoke(p1: Event2): Pair<Boolean, Boolean> {
        return when (p1.name.ordinal) {
            // Ordinal 1 reports on only when allowConnection and allowCallVoice are both true.
            1 -> Pair(true, allowConnection && allowCallVoice)

            3 -> Pair(true, allowCallSound)

            4 -> Pair(true, allowRecord)

            else -> Pair(false, false)
        }
    }
}
