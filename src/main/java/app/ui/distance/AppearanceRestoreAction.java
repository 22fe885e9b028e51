package app.ui.distance;

import o0o0O0OO.o00oO0O_2;

/**
 * Mode 0 sets the visible state to false; any other mode yields the restore failure message.
 */
public final class AppearanceRestoreAction implements o0o00oOO.OooO00o_2 {
    public final int mode;
    public final DistanceViewModel viewModel;

    public AppearanceRestoreAction(DistanceViewModel distanceViewModel, int i) {
        this.mode = i;
        this.viewModel = distanceViewModel;
    }

    @Override
    public final Object invoke() {
        Object current;
        int i = this.mode;
        DistanceViewModel distanceViewModel = this.viewModel;
        switch (i) {
            case 0:
                o00oO0O_2 mutableStateFlow = distanceViewModel.visibleState;
                // Rereads and retries until OooOO0 returns true for the value just read, so the
                // state ends up false.
                do {
                    current = mutableStateFlow.getValue();
                    ((Boolean) current).booleanValue();
                } while (!mutableStateFlow.OooOO0(current, Boolean.FALSE));
                return o0o00OO0.OooOOOo_2.OooO00o;
            default:
                // The widget id is read when invoked, so the message names the id current at that
                // moment.
                return "restore widget appearance from #" + ((o00oO0O_2) distanceViewModel.widgetIdFlow.flow).getValue() + " failed";
        }
    }
}
