/*
 * Starts one of the fragment's media actions as a no-argument function chosen by type. Types 0 and
 * 1 both call the fragment's handleMediaPick. Type 2 opens an image gallery whose result goes to
 * PhotoCropListener. Type 3 opens a video gallery and any other value an audio gallery, and both
 * report to PhotoSelectListener. Each gallery hides the camera entry and uses the same image
 * engine, and each branch returns Unit.
 */
package app.photo.setting;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.widget4.DeviceUtils;

public final class PhotoPickerLauncher implements Function0 {
    /**
     * Set at construction. Values above 3 and negative values fall through to the audio branch.
     */
    public final int type;
    public final VelroZaSettingFragment fragment;

    public PhotoPickerLauncher(VelroZaSettingFragment velroZaSettingFragment, int i) {
        this.type = i;
        this.fragment = velroZaSettingFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.fragment.handleMediaPick();
                return Unit.INSTANCE;
            case 1:
                this.fragment.handleMediaPick();
                return Unit.INSTANCE;
            case 2: {
                VelroZaSettingFragment velroZaSettingFragment = this.fragment;
                PictureSelector.create(velroZaSettingFragment).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                        .setImageEngine(DeviceUtils.lock).forResult(new PhotoCropListener(velroZaSettingFragment));
                return Unit.INSTANCE;
            }
            case 3: {
                VelroZaSettingFragment velroZaSettingFragment = this.fragment;
                // The listener's type 1 selects its non-audio branch, which ends in
                // VelroZaInitSuspendAction.
                PictureSelector.create(velroZaSettingFragment).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(false)
                        .setImageEngine(DeviceUtils.lock).forResult(new PhotoSelectListener(velroZaSettingFragment, 1));
                return Unit.INSTANCE;
            }
            default: {
                VelroZaSettingFragment velroZaSettingFragment = this.fragment;
                // Only the audio gallery sets a record-audio intercept listener. Its result goes
                // to the listener's type-0 branch, which launches VelroZaSaveLambda.
                PictureSelector.create(velroZaSettingFragment).openGallery(SelectMimeType.ofAudio()).isDisplayCamera(false)
                        .setImageEngine(DeviceUtils.lock)
                        .setRecordAudioInterceptListener(new CallbackDispatcher(27))
                        .forResult(new PhotoSelectListener(velroZaSettingFragment, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
