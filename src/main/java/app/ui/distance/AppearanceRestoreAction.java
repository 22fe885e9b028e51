/*
 * No-argument action whose result depends on mode: 0 forces the view model's visible flag to false
 * and returns Unit, and any other mode returns a failure message naming the current widget id.
 */
package app.ui.distance;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AppearanceRestoreAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final FriendsDistanceViewModel viewModel;

    public AppearanceRestoreAction(FriendsDistanceViewModel distanceViewModel, int i) {
        this.mode = i;
        this.viewModel = distanceViewModel;
    }

    @Override
    public final Object invoke() {
        Object current;
        int i = this.mode;
        FriendsDistanceViewModel distanceViewModel = this.viewModel;
        switch (i) {
            case 0:
                MutableStateFlow mutableStateFlow = distanceViewModel.getVisibleState();
                // Compare-and-set retry: if another writer changes the value between the read and
                // the set, the loop reads again, so it always ends with false stored.
                do {
                    current = mutableStateFlow.getValue();
                    ((Boolean) current).booleanValue();
                } while (!mutableStateFlow.compareAndSet(current, Boolean.FALSE));
                return kotlin.Unit.INSTANCE;
            default:
                // For example, widget id 42 yields 'restore widget appearance from #42 failed'.
                return "restore widget appearance from #" + distanceViewModel.getWidgetIdFlow().getValue() + " failed";
        }
    }
}
