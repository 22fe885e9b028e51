/*
 * Handles gallery results for a WatermarkFragment. Mode 0 stores the picked image's path in the
 * sign setting, and any other mode sets the owner's imagePath. Both then call
 * requestPermissionsAndLoad on the owner, while a cancel changes nothing.
 */
package app.photo.setting;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import app.widget4.AppSettings;

public final class PhotoPickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final int mode;
    public final WatermarkFragment owner;

    public PhotoPickResultListener(WatermarkFragment watermarkFragment, int i) {
        this.mode = i;
        this.owner = watermarkFragment;
    }

    private final void onSignPickCancelled() {}

    private final void onImagePickCancelled() {}

    @Override
    public final void onCancel() {
        int i = this.mode;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> list) {
        switch (this.mode) {
            case 0: {
                LocalMedia media;
                String realPath;
                // Only the first item is used. A null or empty list, or a null real path, stores
                // the empty string, which clears the sign just as PhotoGalleryAction mode 0 does.
                if (list != null && (media = (LocalMedia) CollectionsKt.firstOrNull(list)) != null) {
                    realPath = media.getRealPath();
                } else {
                    realPath = null;
                }
                AppSettings.putSetting("key_water_photo_widget_sign", realPath == null ? "" : realPath);
                this.owner.requestPermissionsAndLoad();
                return;
            }
            default: {
                LocalMedia media;
                String realPath;
                if (list != null && (media = (LocalMedia) CollectionsKt.firstOrNull(list)) != null) {
                    realPath = media.getRealPath();
                } else {
                    realPath = null;
                }
                String path = realPath == null ? "" : realPath;
                WatermarkFragment fragment = this.owner;
                // imagePath is written before requestPermissionsAndLoad is called, so the reload
                // starts with the new value already in place, which is the empty string when
                // nothing was picked.
                fragment.imagePath = path;
                fragment.requestPermissionsAndLoad();
                return;
            }
        }
    }
}
