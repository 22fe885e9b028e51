/*
 * Callbacks that change one boolean in the view model's config and keep every other field. Action
 * 0 clears the upload-dialog flag, action 1 clears the theme-dialog flag, and any other action
 * sets the theme-dialog flag. Each branch reads getConfig several times and then replaces the
 * whole config through copy. The position among copy's ten arguments decides which flag changes.
 */
package app.bluetooth.ui;

import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth2.BluetoothUploadUiState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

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
                // The eighth copy argument is the upload-dialog slot, set to false here.
                // ConditionalAction sets the same slot to true, so the two set and clear it.
                viewModel.setConfig(viewModel.getConfig().copy(viewModel.getConfig().getTitle(), viewModel.getConfig().getDesc(), viewModel.getConfig().getVideoPath(), viewModel.getConfig().getImagePath(), viewModel.getConfig().getAudioPath(), viewModel.getConfig().getTheme(), viewModel.getConfig().getWindowType(), false, viewModel.getConfig().getShowThemeDialog(), viewModel.getConfig().isTransparent()));
                return Unit.INSTANCE;
            }
            case 1: {
                VideoUploadViewModel viewModel = this.viewModel;
                // The ninth argument is the theme-dialog slot, cleared here, while the eighth
                // carries the upload-dialog flag forward unchanged.
                viewModel.setConfig(viewModel.getConfig().copy(viewModel.getConfig().getTitle(), viewModel.getConfig().getDesc(), viewModel.getConfig().getVideoPath(), viewModel.getConfig().getImagePath(), viewModel.getConfig().getAudioPath(), viewModel.getConfig().getTheme(), viewModel.getConfig().getWindowType(), viewModel.getConfig().getShowUploadDialog(), false, viewModel.getConfig().isTransparent()));
                return Unit.INSTANCE;
            }
            default: {
                VideoUploadViewModel viewModel = this.viewModel;
                // Any action other than 0 or 1 lands here. For example, action 2 sets the
                // theme-dialog slot back to true.
                viewModel.setConfig(viewModel.getConfig().copy(viewModel.getConfig().getTitle(), viewModel.getConfig().getDesc(), viewModel.getConfig().getVideoPath(), viewModel.getConfig().getImagePath(), viewModel.getConfig().getAudioPath(), viewModel.getConfig().getTheme(), viewModel.getConfig().getWindowType(), viewModel.getConfig().getShowUploadDialog(), true, viewModel.getConfig().isTransparent()));
                return Unit.INSTANCE;
            }
        }
    }
}
