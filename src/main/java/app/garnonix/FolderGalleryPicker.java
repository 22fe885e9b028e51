package app.garnonix;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import app.data.store.PermissionDialogHelper;
import app.widget4.DeviceUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Even caseIndex values (0, 2) ask for storage permission first; odd ones open the single-image
 * gallery.
 */
public final class FolderGalleryPicker implements Function0 {
        public final GarnoNixSettingHandler viewModel;

        @Override
        public final Object invoke() {
            switch (caseIndex){
                case 0: {
                    // The callback is a copy with index 1, so the gallery opens through the
                    // permission helper rather than directly.
                    PermissionDialogHelper.requestFilePermission(this.context, new FolderGalleryPicker(context,pickerScope,viewModel,1));
                    break;
                }
                case 1: {
                    // Single image, no camera tile, paged loading; the result goes to
                    // ChoosableItemContent.
                    PictureSelector
                            .create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(DeviceUtils.lock)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isDisplayCamera(false)
                            .isPageStrategy(true)
                            .forResult(new ChoosableItemContent(context,viewModel,pickerScope));
                    break;
                }
                case 2: {
                    // Same as case 0 but continues with index 3, which picks
                    // ImagePickResultListener.
                    PermissionDialogHelper.requestFilePermission(this.context, new FolderGalleryPicker(context,pickerScope,viewModel,3));
                    break;
                }
                default: {
                    // Reached for 3 and any other value; identical picker, only the result
                    // listener differs.
                    PictureSelector
                            .create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(DeviceUtils.lock)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isDisplayCamera(false)
                            .isPageStrategy(true)
                            .forResult(new ImagePickResultListener(context,viewModel,pickerScope));
                    break;
                }
            }
            return Unit.INSTANCE;
        }

        public final int caseIndex;
        public final Context context;
        public FolderGalleryPicker(Context context, CoroutineScope pickerScope, GarnoNixSettingHandler viewModel ,int i) {
            caseIndex =i;
            this.context = context;
            this.pickerScope = pickerScope;
            this.viewModel = viewModel;
        }

        public final CoroutineScope pickerScope;
}
