/*
 * Acts as a click callback over the upload view model, in two kinds fixed by which constructor is
 * used. Kind 0 runs the supplied block only when the current upload state is valid. Kind 1 runs
 * the block as a Boolean check and, when it returns true, sets the fifth state field to true and
 * keeps the rest.
 */
package app.charging.compose;

import app.lorlaZa.UploadViewModel;
import charging.upload.UploadUiState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChargingToggleAction implements Function0 {
    public final int kind;
    public final UploadViewModel viewModel;
    public final Function0 onToggle;

    /**
     * Argument order differs from the other constructor so the two overloads can be told apart;
     * this one sets kind 0.
     */
    public ChargingToggleAction(UploadViewModel viewModel, Function0 onShowDialog) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.onToggle = onShowDialog;
    }

    public ChargingToggleAction(Function0 onToggle, UploadViewModel viewModel) {
        this.kind = 1;
        this.onToggle = onToggle;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 block = this.onToggle;
        UploadViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // An invalid state makes the click a no-op.
                if (viewModel.getState().isValid()) {
                    block.invoke();
                    break;
                }
                break;
            default:
                // Unboxing throws if the block returns null or anything that is not a Boolean.
                if ((Boolean) block.invoke()) {
                    viewModel.setState(s -> s.copy(s.getTitle(), s.getVideoPath(), s.getImagePath(), s.getWindowType(), true, s.isTransparent()));
                }
                break;
        }
        return unit;
    }
}
