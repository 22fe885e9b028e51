/*
 * Receives the picture picker's result and stores the real path of the first picked item in a
 * VideoUploadViewModel. Type 0 writes the path into the config by rebuilding it with copy. Any
 * other type hands it to setDynamicPath, and a cancel changes nothing in either case.
 */
package app.bluetooth.ui;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth2.BluetoothUploadUiState;
import kotlin.collections.CollectionsKt;

public final class PictureResultListener implements OnResultCallbackListener {

    // Selects where the picked media path is stored.
    public final int type;
    public final VideoUploadViewModel viewModel;

    private final void onCoverPickCancelled() {
    }

    private final void onDynamicPickCancelled() {
    }

    public PictureResultListener(VideoUploadViewModel videoUploadViewModel, int i) {
        this.type = i;
        this.viewModel = videoUploadViewModel;
    }

    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public void onCancel() {
        // Both branches are empty, so a cancelled pick leaves the view model unchanged.
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public void onResult(ArrayList result) {
        switch (this.type) {
            case 0:
                // A null result list, an empty list, a null item and a null path all end up as an
                // empty string, and the length check below then skips the update.
                LocalMedia media = result != null ? (LocalMedia) CollectionsKt.firstOrNull(result) : null;
                String realPath = media != null ? media.getRealPath() : null;
                if (realPath == null) {
                    realPath = "";
                }
                if (realPath.length() > 0) {
                    VideoUploadViewModel videoUploadViewModel = this.viewModel;
                    // Every copy argument is read back from the current config except the fifth,
                    // the slot TextChangeWatcher fills from getAudioPath. Only that slot takes the
                    // new path.
                    videoUploadViewModel.setConfig(videoUploadViewModel.getConfig().copy(videoUploadViewModel.getConfig().getTitle(), videoUploadViewModel.getConfig().getDesc(), videoUploadViewModel.getConfig().getVideoPath(), videoUploadViewModel.getConfig().getImagePath(), realPath, videoUploadViewModel.getConfig().getTheme(), videoUploadViewModel.getConfig().getWindowType(), videoUploadViewModel.getConfig().getShowUploadDialog(), videoUploadViewModel.getConfig().getShowThemeDialog(), videoUploadViewModel.getConfig().isTransparent()));
                }
                break;
            default:
                LocalMedia media2 = result != null ? (LocalMedia) CollectionsKt.firstOrNull(result) : null;
                String realPath2 = media2 != null ? media2.getRealPath() : null;
                if (realPath2 == null) {
                    realPath2 = "";
                }
                if (realPath2.length() > 0) {
                    this.viewModel.setDynamicPath(realPath2);
                }
                break;
        }
    }
}
