package app.bluetooth.ui;

import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth2.BluetoothUploadUiState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Replaces the view model's config with a copy rather than mutating it. The actions differ only in
 * the final mask argument and in the second boolean argument.
 */
public final class PermissionStateUpdater implements Function0 {
    public final int action;
    public final VideoUploadViewModel viewModel;

    public PermissionStateUpdater(VideoUploadViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override 
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                VideoUploadViewModel viewModel = this.viewModel;
                viewModel.setConfig(BluetoothUploadUiState.copy$default(viewModel.getConfig(), null, null, null, null, null, null, null, false, false, false, 895));
                return Unit.INSTANCE;
            }
            case 1: {
                VideoUploadViewModel viewModel = this.viewModel;
                viewModel.setConfig(BluetoothUploadUiState.copy$default(viewModel.getConfig(), null, null, null, null, null, null, null, false, false, false, 767));
                return Unit.INSTANCE;
            }
            // Every action other than 0 and 1 lands here. This is the only branch that passes true
            // as the second boolean.
            default: {
                VideoUploadViewModel viewModel = this.viewModel;
                viewModel.setConfig(BluetoothUploadUiState.copy$default(viewModel.getConfig(), null, null, null, null, null, null, null, false, true, false, 767));
                return Unit.INSTANCE;
            }
        }
    }
}
