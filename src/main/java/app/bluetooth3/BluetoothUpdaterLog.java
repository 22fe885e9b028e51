/*
 * Builds one of two log messages about a BluetoothHeadsetAlertManager when invoked, choosing by
 * kind.
 */
package app.bluetooth3;

public final class BluetoothUpdaterLog implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final BluetoothHeadsetAlertManager updater;

    public BluetoothUpdaterLog(BluetoothHeadsetAlertManager updater, int type) {
        this.kind = type;
        this.updater = updater;
    }

    @Override
    public final Object invoke() {
        // Any nonzero kind passes the prefix and whether alertLayout is currently set to OooOOO.
        // Kind 0 instead reaches the pending battery and volume line.
        if (kind != 0) {
            return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("updateVolume ", updater.alertLayout != null);
        }

        return "BluetoothHeadsetUpdater ACTION_BLUETOOTH_HEADSET_CONNECTED updatedBatteryLevel=" + updater.pendingBattery + " updatedVolume=" + updater.pendingVolume;
    }
}
