/*
 * Copies text typed into an Android text field into both a Compose MutableState and the
 * VideoUploadViewModel config. The constructor's argument order picks the target: (MutableState,
 * VideoUploadViewModel) sets type 0, which writes the description, and (VideoUploadViewModel,
 * MutableState) sets 1, which writes the title. Only afterTextChanged does work, and the other two
 * callbacks read type and return.
 */
package app.bluetooth.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.MutableState;

import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth2.BluetoothUploadUiState;

public final class TextChangeWatcher implements TextWatcher {

    // Selects which config field the edited text is written to.
    public final int type;
    public final MutableState state;
    public final VideoUploadViewModel viewModel;

    private final void beforeFirstTextChanged(CharSequence s, int start, int count, int after) {
    }

    private final void onFirstTextChanged(CharSequence s, int start, int count, int after) {
    }

    private final void beforeSecondTextChanged(CharSequence s, int start, int count, int after) {
    }

    private final void onSecondTextChanged(CharSequence s, int start, int count, int after) {
    }

    public TextChangeWatcher(MutableState mutableState, VideoUploadViewModel videoUploadViewModel) {
        this.type = 0;
        this.state = mutableState;
        this.viewModel = videoUploadViewModel;
    }

    public TextChangeWatcher(VideoUploadViewModel videoUploadViewModel, MutableState mutableState) {
        this.type = 1;
        this.viewModel = videoUploadViewModel;
        this.state = mutableState;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = this.type;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // Any type other than 0 takes the default branch, which writes the title.
        switch (this.type) {
            case 0:
                // A null Editable becomes an empty string, so the state and config are set to an
                // empty string rather than left as they were.
                String string = s != null ? s.toString() : null;
                if (string == null) {
                    string = "";
                }
                // Type 0 sets the state before the config, and the default branch sets them in the
                // opposite order.
                this.state.setValue(string);
                VideoUploadViewModel videoUploadViewModel = this.viewModel;
                // The config is rebuilt with copy from its current values, and only the second
                // argument changes, the one other copies fill from getDesc. Title, paths, theme,
                // window type and dialog flags stay as they were.
                videoUploadViewModel.setConfig(videoUploadViewModel.getConfig().copy(videoUploadViewModel.getConfig().getTitle(), string, videoUploadViewModel.getConfig().getVideoPath(), videoUploadViewModel.getConfig().getImagePath(), videoUploadViewModel.getConfig().getAudioPath(), videoUploadViewModel.getConfig().getTheme(), videoUploadViewModel.getConfig().getWindowType(), videoUploadViewModel.getConfig().getShowUploadDialog(), videoUploadViewModel.getConfig().getShowThemeDialog(), videoUploadViewModel.getConfig().isTransparent()));
                break;
            default:
                String string2 = s != null ? s.toString() : null;
                if (string2 == null) {
                    string2 = "";
                }
                VideoUploadViewModel videoUploadViewModel2 = this.viewModel;
                // The same rebuild runs here, but the new text replaces the first argument, the
                // one other copies fill from getTitle.
                videoUploadViewModel2.setConfig(videoUploadViewModel2.getConfig().copy(string2, videoUploadViewModel2.getConfig().getDesc(), videoUploadViewModel2.getConfig().getVideoPath(), videoUploadViewModel2.getConfig().getImagePath(), videoUploadViewModel2.getConfig().getAudioPath(), videoUploadViewModel2.getConfig().getTheme(), videoUploadViewModel2.getConfig().getWindowType(), videoUploadViewModel2.getConfig().getShowUploadDialog(), videoUploadViewModel2.getConfig().getShowThemeDialog(), videoUploadViewModel2.getConfig().isTransparent()));
                this.state.setValue(string2);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = this.type;
    }
}
