/*
 * Serves as a no-argument callback that opens the picture selector gallery for one still image. It
 * passes the result, together with the context, ratio and onResult callback, to
 * ImageCropResultListener. Nothing is returned to the caller directly; whatever comes back is
 * handled later by that listener.
 */
package app.ui.components;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.widget4.DeviceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PictureGalleryLauncher implements Function0 {
    public final Context context;
    public final float ratio;
    public final Function1<? super String, Unit> onResult;

    @Override
    public final Object invoke() {
        Context context = this.context;
        // ratio is not used here; it is only handed on to ImageCropResultListener.
        float f = this.ratio;
        Function1<? super String, Unit> function1 = this.onResult;

        // Single image pick from the gallery, handed on to the result listener
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isDisplayCamera(false)
                .setImageEngine(DeviceUtils.lock)
                .isPageStrategy(true)
                .isGif(false)
                .forResult(new ImageCropResultListener(context,f,function1));
        return Unit.INSTANCE;
    }

    public PictureGalleryLauncher(Context context, float ratio, Function1<? super String, Unit> onResult) {
        this.context = context;
        this.ratio = ratio;
        this.onResult = onResult;
    }
}
