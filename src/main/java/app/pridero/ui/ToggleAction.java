/*
 * Runs one of two actions on a ThemeViewModel: kind 0 resets the detail, and any other kind
 * toggles the showMask flag in the detail state flow.
 */
package app.pridero.ui;

import app.desktop.theme.ThemeViewModel;
import app.theme.detail.ThemeDetailUiState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final ThemeViewModel owner;

    public ToggleAction(ThemeViewModel themeViewModel, int n) {
        this.kind = n;
        this.owner = themeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.resetDetail();
                return Unit.INSTANCE;
            // Every kind except 0 lands here, negatives included.
            default: {
                MutableStateFlow detailState = this.owner.getDetailState();
                Object current;
                ThemeDetailUiState state;
                // Flip the mask flag, retrying until the compare-and-set succeeds
                do {
                    Object value;
                    current = value = detailState.getValue();
                    state = (ThemeDetailUiState) value;
                } while (!detailState.compareAndSet(current,
                        state.copy(state.getId(), state.getSrc(), state.getTitle(), state.getDesc(), !state.getShowMask(), state.getShowReportDialog(), state.getUser(), state.getData())));
                return Unit.INSTANCE;
            }
        }
    }
}
