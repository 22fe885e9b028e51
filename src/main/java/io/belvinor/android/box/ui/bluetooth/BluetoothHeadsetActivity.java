/*
 * A hub activity, marked as a home activity, whose single screen is a new BluetoothDevicesFragment
 * built on each createFragment call.
 */
package io.belvinor.android.box.ui.bluetooth;

import androidx.compose.runtime.internal.StabilityInferred;

import app.bluetooth.BluetoothDevicesFragment;
import app.fragment2.BaseFragment;

import io.belvinor.android.box.base.FragHubActivity;

@StabilityInferred(parameters = 1)
public final class BluetoothHeadsetActivity extends FragHubActivity {
    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final BaseFragment createFragment() {
        return new BluetoothDevicesFragment();
    }
}
