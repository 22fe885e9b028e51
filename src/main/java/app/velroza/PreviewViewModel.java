package app.velroza;

import androidx.lifecycle.ViewModel;

import o0o0O0OO.o00oO0O_2;
import o0o0O0OO.o0ooOO0_2;

public final class PreviewViewModel extends ViewModel {
    public final o00oO0O_2 shownState;

    public PreviewViewModel() {
        // The state starts TRUE; PreviewAction kind 3 flips it.
        o00oO0O_2 shown = o0ooOO0_2.OooO00o(Boolean.TRUE);

        this.shownState = shown;
    }

}
