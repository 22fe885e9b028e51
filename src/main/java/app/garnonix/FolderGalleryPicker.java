/*
 * No-argument callback that drives picking one image for a folder. The permission step hands
 * PermissionDialogHelper a follow-up instance of this class, and that follow-up opens
 * PictureSelector's image gallery. The gallery's result goes to an ImagePickResultListener built
 * from the same Context, handler and scope. All three captured values pass unchanged from one step
 * to the next.
 */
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
 * caseIndex 2 asks for storage permission first; 3 opens the single-image gallery.
 */
public final class FolderGalleryPicker implements Function0 {
        public final GarnoNixSettingHandler viewModel;

        @Override
        public final Object invoke() {
            switch (caseIndex){
                case 2: {
                    // Continues with index 3, which picks ImagePickResultListener.
                    PermissionDialogHelper.requestFilePermission(this.context, new FolderGalleryPicker(context,pickerScope,viewModel,3));
                    break;
                }
                // SINGLE selection mode with the camera entry hidden limits the pick to one image
                // already on the device, and isPageStrategy loads the gallery in pages.
                default: {
                    // Reached for 3 and any other value.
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
        /**
         * Only caseIndex decides which step invoke performs; the Context, scope and handler are
         * just passed along to the next step.
         */
        public FolderGalleryPicker(Context context, CoroutineScope pickerScope, GarnoNixSettingHandler viewModel ,int i) {
            caseIndex =i;
            this.context = context;
            this.pickerScope = pickerScope;
            this.viewModel = viewModel;
        }

        public final CoroutineScope pickerScope;
}
