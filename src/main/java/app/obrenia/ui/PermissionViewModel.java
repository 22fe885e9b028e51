package app.obrenia.ui;

import androidx.lifecycle.ViewModel;

import o0o0O0OO.o00oO0O_2;
import o0o0O0OO.o0ooOO0_2;

public final class PermissionViewModel extends ViewModel {
    public final o00oO0O_2 permissionState;

    public PermissionViewModel() {
        // The state starts as RequestPermission with granted false.
        o00oO0O_2 requestPermission = o0ooOO0_2.OooO00o(new RequestPermission(false));
        this.permissionState = requestPermission;
    }

}
