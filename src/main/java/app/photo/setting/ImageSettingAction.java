/*
 * Runs one of two actions on the watermark photo screen, chosen by the index given at
 * construction. Index 0 saves: it applies the watermark to the current photo's image path, clears
 * the stored name for the fragment's position, shows a toast and refreshes the widgets. Any other
 * index opens a gallery picker for one image, whose result goes back to the fragment through a
 * callback.
 */
package app.photo.setting;

import app.media3.MediaTaskCallback;
import app.callback.CallbackDispatcher;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import kotlin.jvm.functions.Function0;
import app.widget4.DeviceUtils;
import kotlin.Unit;
import app.push.core.ToastUtils;
import app.widget5.WidgetRegistry;

public final class ImageSettingAction implements Function0 {
    public final int actionIndex;
    public final WatermarkPhotoFragment fragment;

    public ImageSettingAction(WatermarkPhotoFragment watermarkPhotoFragment, int i) {
        this.actionIndex = i;
        this.fragment = watermarkPhotoFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.actionIndex;
        Unit unitValue = Unit.INSTANCE;
        WatermarkPhotoFragment watermarkPhotoFragment = this.fragment;
        switch (i) {
            case 0:
                // Both this call and the name update below pass an empty string, so saving clears
                // any text set earlier.
                watermarkPhotoFragment.applyWatermark(watermarkPhotoFragment.currentPhoto.getImagePath(), "");
                WatermarkPhotoViewModel2 value = watermarkPhotoFragment.getViewModel().getValue();
                int i2 = watermarkPhotoFragment.getPosition();
                // The getClass call dereferences the value, so a missing view model fails here
                // with a NullPointerException before the static name update runs.
                value.getClass();
                WatermarkPhotoViewModel2.updatePhotoName(i2, "");
                // Shown after both stores have been updated, so the message only appears once
                // saving has completed without throwing.
                ToastUtils.show("\u4fdd\u5b58\u6210\u529f\uff0c\u5237\u65b0\u7ec4\u4ef6\u4e2d\uff0c\u8bf7\u67e5\u770b");
                WidgetRegistry widgetUpdater = WidgetRegistry.INSTANCE;
                // This is requested last, after both save calls, and redraws every placed
                // "watermark-photo" widget (position is the photo's id, not an app widget id).
                widgetUpdater.requestUpdateOfType("watermark-photo", null);
                return unitValue;
            default:
                // Pick a single image from the gallery, without the camera entry
                PictureSelector.create(watermarkPhotoFragment).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false).setQueryFilterListener(new CallbackDispatcher(2)).setImageEngine(DeviceUtils.lock).forResult(new MediaTaskCallback(watermarkPhotoFragment, 29));
                return unitValue;
        }
    }
}
