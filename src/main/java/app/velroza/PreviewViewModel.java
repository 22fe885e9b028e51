/*
 * Holds the shown flag as a MutableStateFlow starting at TRUE; PreviewAction kind 3 inverts it on
 * each call.
 */
package app.velroza;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PreviewViewModel extends ViewModel {
    public final MutableStateFlow shownState;

    public PreviewViewModel() {
        MutableStateFlow shown = StateFlowKt.MutableStateFlow(Boolean.TRUE);

        this.shownState = shown;
    }

}
