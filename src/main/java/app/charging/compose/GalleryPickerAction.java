/*
 * Starts media picking for one of two flows chosen by kind. Kind 0 shows the app's selector sized
 * by the screen aspect ratio. Any other kind opens a video-only gallery with the camera entry
 * hidden, at most one pick and paged loading. Both flows pass the image and video callbacks
 * together to a wrapper.
 */
package app.charging.compose;

import android.content.Context;

import app.push.core.BuildFlags;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.ui.components.SelectorsKt;

import app.widget4.DeviceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.bluetooth.SwitchLambda;

import app.core2.MultiCallback;

public final class GalleryPickerAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Function1 onImage;
    public final Function1 onVideo;

    public GalleryPickerAction(Context context, Function1 function1, Function1 function12, int i) {
        this.kind = i;
        this.context = context;
        this.onImage = function1;
        this.onVideo = function12;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Casting the width to float first keeps the division fractional: 1080 by 2400
                // gives 0.45, not the integer 0.
                SelectorsKt.showSelector(this.context, (float) BuildFlags.getScreenWidth() / BuildFlags.getScreenHeight(), (kotlin.jvm.functions.Function1) new SwitchLambda(8, this.onImage, this.onVideo));
                return Unit.INSTANCE;
            default:
                PictureSelector.create(this.context).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(false).setMaxSelectNum(1).isPageStrategy(true).setImageEngine(DeviceUtils.lock).forResult(new MultiCallback(13, this.onImage, false, this.onVideo));
                return Unit.INSTANCE;
        }
    }
}
