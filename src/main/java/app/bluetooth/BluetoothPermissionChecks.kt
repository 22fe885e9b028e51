package app.bluetooth

import android.Manifest
import android.os.Build
import android.provider.Settings
import app.widget4.DeviceUtils
import io.belvinor.android.permission.IfPer

/*
 * The two guide checks the headset screen calls. Both end in Callback2 kind 1, which rebuilds the
 * guide items from the current permission state. The array the screen passes is not read.
 */

/** Asks for BLUETOOTH_CONNECT (API 31+) when missing, then re-checks the guide. */
fun BluetoothDevicesFragment.checkBluetoothPermission(@Suppress("UNUSED_PARAMETER") result: BooleanArray?) {
    val recheck = Callback2(this, 1)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        !IfPer.check(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
    ) {
        val disposable = IfPer.with(requireActivity())
            .request(Manifest.permission.BLUETOOTH_CONNECT)
            .doOnNext(PermissionResultAction(3, recheck, requireContext()))
            .subscribe()
        DeviceUtils.addAutoDispose(disposable, this.lifecycle)
    } else {
        recheck.invoke()
    }
}

/**
 * Opens the system overlay-permission page when the window may not draw yet (the fragment's
 * OverlayPermissionContract launcher), then re-checks the guide; as LorlaZaSettingFragment does.
 */
fun BluetoothDevicesFragment.checkSettingCanDrawOverlays(@Suppress("UNUSED_PARAMETER") result: BooleanArray?) {
    val recheck = Callback2(this, 1)
    if (!Settings.canDrawOverlays(requireContext())) {
        enableBluetoothLauncher.launch { recheck.invoke() }
    } else {
        recheck.invoke()
    }
}
