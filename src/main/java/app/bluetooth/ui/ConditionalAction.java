/*
 * Acts as a no-argument callback with two modes, chosen by the order of the constructor arguments.
 * Mode 0 runs the wrapped callback only when the view model's config reports it is complete. Mode
 * 1 runs a callback that returns a Boolean, and on true replaces the config with a copy whose
 * upload-dialog flag is set. Both modes return Unit.
 */
package app.bluetooth.ui;

import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth2.BluetoothUploadUiState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConditionalAction implements Function0 {
    public final int action;
    public final VideoUploadViewModel viewModel;
    public final Function0 callback;

    /**
     * Callback-first order selects mode 1, so this callback must return a Boolean or the cast in
     * invoke fails.
     */
    public ConditionalAction(Function0 callback, VideoUploadViewModel viewModel) {
        this.action = 1;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    /**
     * View-model-first order selects mode 0, and the callback's return value is ignored.
     */
    public ConditionalAction(VideoUploadViewModel viewModel, Function0 callback) {
        this.action = 0;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override 
    public final Object invoke() {
        switch (this.action) {
            case 0:
                if (this.viewModel.getConfig().isComplete()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) this.callback.invoke()).booleanValue()) {
                    VideoUploadViewModel videoUploadViewModel = this.viewModel;
                    // Every field is copied from the current config except the eighth, which
                    // becomes true. PermissionStateUpdater fills that same slot from
                    // getShowUploadDialog.
                    videoUploadViewModel.setConfig(videoUploadViewModel.getConfig().copy(videoUploadViewModel.getConfig().getTitle(), videoUploadViewModel.getConfig().getDesc(), videoUploadViewModel.getConfig().getVideoPath(), videoUploadViewModel.getConfig().getImagePath(), videoUploadViewModel.getConfig().getAudioPath(), videoUploadViewModel.getConfig().getTheme(), videoUploadViewModel.getConfig().getWindowType(), true, videoUploadViewModel.getConfig().getShowThemeDialog(), videoUploadViewModel.getConfig().isTransparent()));
                }
                return Unit.INSTANCE;
        }
    }
}
