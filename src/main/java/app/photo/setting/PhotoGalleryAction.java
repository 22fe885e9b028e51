/*
 * Zero-argument action on a WatermarkFragment whose mode picks between clearing the stored sign
 * image and picking a new one from the gallery. Either path ends with the owner reloading,
 * directly or through the pick listener.
 */
package app.photo.setting;

import com.luck.picture.lib.basic.PictureSelector;
import app.callback.CallbackDispatcher;
import com.luck.picture.lib.config.SelectMimeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.widget4.AppSettings;
import app.widget4.DeviceUtils;

public final class PhotoGalleryAction implements Function0 {
    public final int mode;
    public final WatermarkFragment owner;

    public PhotoGalleryAction(WatermarkFragment watermarkFragment, int i) {
        this.mode = i;
        this.owner = watermarkFragment;
    }

    @Override
    public final Object invoke() {
        // Any nonzero mode opens an image-only gallery without the camera entry. The chosen file
        // goes to PhotoPickResultListener in mode 0, which stores it as the sign setting.
        if (this.mode != 0) {
            WatermarkFragment fragment = this.owner;
            PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                    .setQueryFilterListener(new CallbackDispatcher(0)).setImageEngine(DeviceUtils.lock)
                    .forResult(new PhotoPickResultListener(fragment, 0));
        } else {
            AppSettings.putSetting("key_water_photo_widget_sign", "");
            this.owner.requestPermissionsAndLoad();
        }
        return Unit.INSTANCE;
    }
}
