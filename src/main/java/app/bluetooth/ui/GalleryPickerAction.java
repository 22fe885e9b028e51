/*
 * Launches one of four pickers, chosen by the action code given at construction. Three of them
 * pick a single audio, video or image file through PictureSelector, with the camera hidden, paging
 * on and the shared DeviceUtils.lock image engine. Any other code opens a selector sheet instead.
 * Audio and image results both go to PictureResultListener on the same view model, told apart by
 * mode 0 or 1. Each branch returns Unit at once, and picks arrive later through the registered
 * listener.
 */
package app.bluetooth.ui;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.bluetooth.popup.VideoUploadViewModel;
import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.core2.MultiCallback;
import app.ui.components.SelectorsKt;
import app.widget4.DeviceUtils;

public final class GalleryPickerAction implements Function0 {
    public final int action;
    public final Context context;
    public final VideoUploadViewModel viewModel;

    /**
     * Action codes: 0 is audio, 1 is video, 2 is image, and any other value opens the selector
     * sheet.
     */
    public GalleryPickerAction(Context context, VideoUploadViewModel viewModel, int action) {
        this.action = action;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override 
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // setMaxSelectNum(1) limits the pick to one file. The selection model is fully
                // configured before forResult registers the listener.
                PictureSelectionModel model = PictureSelector.create(this.context).openGallery(SelectMimeType.ofAudio()).isDisplayCamera(false).setMaxSelectNum(1).isPageStrategy(true).setImageEngine(DeviceUtils.lock);
                VideoUploadViewModel videoUploadViewModel = this.viewModel;
                model.forResult(new PictureResultListener(videoUploadViewModel, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = this.context;
                // Video results go to MultiCallback instead of MediaResultCallback, with the
                // context and view model passed along.
                PictureSelector.create(context).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(false).setMaxSelectNum(1).isPageStrategy(true).setImageEngine(DeviceUtils.lock).forResult(new MultiCallback(12, context, false, this.viewModel));
                return Unit.INSTANCE;
            }
            case 2: {
                // Only the image picker allows GIFs and installs a query filter, a
                // CallbackDispatcher built with 21, that can drop entries from the media listing.
                PictureSelectionModel model = PictureSelector.create(this.context).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).isDisplayCamera(false).isPageStrategy(true).setImageEngine(DeviceUtils.lock).isGif(true).setQueryFilterListener(new CallbackDispatcher(21));
                VideoUploadViewModel videoUploadViewModel = this.viewModel;
                model.forResult(new PictureResultListener(videoUploadViewModel, 1));
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                VideoUploadViewModel videoUploadViewModel = this.viewModel;
                // Codes outside 0 to 2 land here, so an unknown code never fails. They open a
                // selector with the float passed as is and a PermissionGuideAction in mode 1 for
                // the same context and view model.
                SelectorsKt.showSelector(context, 0.99378884f, new PermissionGuideAction(context, videoUploadViewModel, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
