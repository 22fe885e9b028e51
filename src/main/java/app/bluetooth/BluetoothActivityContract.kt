/*
 * Wraps two kinds of activity launch in one ActivityResultContract chosen by type. Types 0 to 2
 * open Bluetooth enabling or the advanced Bluetooth settings and hand back a stored callback on
 * success, while any other type opens the countdown event picker with the selected indices and
 * returns the indices it gets back. createIntent stores what parseResult later returns, so for one
 * launch they must run in that order.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.widget4.AppUtils
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity
import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import io.belvinor.android.box.ui.countdown.CountDownEventActivity

class BluetoothActivityContract : ActivityResultContract<Any, Any?> {

    /**
     * Holds the callback from the latest createIntent for types 0 to 2, or the
     * CountDownDayActivity given to the second constructor.
     */
    private var input: Any? = null
    private var type: Int = 0

    constructor(type: Int) {
        this.type = type
    }

    constructor(activity: CountDownDayActivity) {
        this.type = 3
        this.input = activity
    }

    override fun createIntent(context: Context, request: Any): Intent {
        return when (type) {
            0 -> {
                val callback = request as Function0<*>
                this.input = callback
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            }

            1 -> {
                val callback = request as Function0<*>
                this.input = callback
                Intent(context, BluetoothAdvancedSettingActivity::class.java)
            }

            2 -> {
                val callback = request as Function0<*>
                this.input = callback
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            }

            else -> {
                // Only the CountDownDayActivity constructor fills input before this point, and the
                // cast below needs it.
                val selectedIndex = request as IntArray
                val intent = Intent(context, CountDownEventActivity::class.java)
                val activity = input as CountDownDayActivity
                intent.putExtra("widget_count_down_selected", selectedIndex)
                intent.putExtra(
                    "widget_count_down_is_multiple",
                    activity.getEditViewModel().widgetData.isMediumWidget
                )
                AppUtils.addNewTaskFlagIfNeeded(context, intent)
                intent
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        when (type) {
            0 -> {
                // -1 is Activity.RESULT_OK; any other code, such as the user declining, yields
                // null so the caller gets no callback to run.
                return if (resultCode == -1) {
                    input as Function0<*>?
                } else null
            }

            1 -> {
                return if (resultCode == -1) {
                    input as Function0<*>?
                } else null
            }

            2 -> {
                return if (resultCode == -1) {
                    input as Function0<*>?
                } else null
            }

            else -> {
                // Null comes back when the intent is missing, the result code is not OK, or the
                // extra is absent.
                return intent?.let {
                    if (resultCode != -1)
                        null
                    else
                        it
                }?.getIntArrayExtra("widget_count_down_selected")
            }
        }
    }
}
