/*
 * Builds a one-line debug string each time it is invoked, choosing the format by mode. `host` and
 * `view` are untyped and cast inside the chosen branch, so a pair that does not match the mode
 * throws ClassCastException on invocation, not on construction. Nothing is cached: every call
 * reads the controller or manager fresh.
 */
package app.island

import android.view.View
import app.bluetooth3.BluetoothHeadsetAlertManager
import app.bundle.BaseHelper
import app.bundle.screenWidth

/**
 * Builds log text when invoked. Mode 0 expects a ZenteNixController and View; any other mode
 * expects a BluetoothHeadsetAlertManager and String.
 */
class DebugInfoProvider(
    private val anchorX: Int,
    private val anchorY: Int,
    private val mode: Int,
    private val host: Any,
    private val view: Any
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val controller = host as ZenteNixController
                val v = view as View
                val oldX = controller.getX()
                val newX = controller.getX()
                val context = v.context
                val windowWidth = screenWidth(context)
                val effectiveWidth = windowWidth - BaseHelper.dipIntToPx(context, 40)
                // Offsets x by half the gap between the usable width and a 180 dp box, using
                // integer division; at density 3 with a 1080 px window: 1080 - 120 = 960, (960 -
                // 540) / 2 = 210, so newX 300 gives 90.
                val centeredX = newX - (effectiveWidth - BaseHelper.dipIntToPx(context, 180)) / 2

                return "updateGravity x: $anchorX newX:$anchorY layoutParam?.x: $oldX $centeredX"
            }
            else -> {
                val alertManager = host as BluetoothHeadsetAlertManager
                val s = view as String
                // Read at call time, so the string shows the manager's pending source when logged,
                // not when this provider was created.
                val pendingSource = alertManager.pendingSource
                return "BluetoothHeadsetUpdater ACTION_BLUETOOTH_HEADSET_CONNECTED$anchorX $anchorY $pendingSource $s"
            }
        }

    }

}
