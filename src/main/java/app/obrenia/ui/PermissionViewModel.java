/*
 * Holds the permission state as a MutableStateFlow that starts as RequestPermission with granted
 * false; no other value is set here.
 */
package app.obrenia.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PermissionViewModel extends ViewModel {
    public final MutableStateFlow permissionState;

    public PermissionViewModel() {
        MutableStateFlow requestPermission = StateFlowKt.MutableStateFlow(new RequestPermission(false));
        this.permissionState = requestPermission;
    }

}
