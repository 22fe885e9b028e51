/*
 * Receives the picker's result for an image and takes the first item's real path. While the host
 * fragment is still attached to an activity, it starts a crop of that file through CropFactory.
 * The crop yields a Maybe of the output Uri, which is mapped by a DispatchCallback, subscribed on
 * the main thread and delivered to a CallbackAdapter. The resulting subscription is handed to the
 * host's addDisposable.
 */
package app.photo.setting;

import androidx.fragment.app.FragmentActivity;

import app.crop.result.CropFactory;
import app.widget.gif.PhotoActionHandler;
import app.carcontrol.DispatchCallback;
import kotlin.collections.CollectionsKt;
import android.net.Uri;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.island.CallbackAdapter;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public final class CropResultListener implements OnResultCallbackListener<LocalMedia> {
    public final WatermarkWidgetFragment host;

    public CropResultListener(WatermarkWidgetFragment host) {
        this.host = host;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> arrayList) {
        LocalMedia localMedia1;
        String str = null;
        // A null or empty list, or a null real path, leaves str as the empty string, so the crop
        // is still started, with new File(""), rather than being abandoned here.
        if (!(arrayList == null || (localMedia1 = (LocalMedia) CollectionsKt.firstOrNull(arrayList)) == null)) {
            str = localMedia1.getRealPath();
        }
        if (str == null) {
            str = "";
        }
        WatermarkWidgetFragment fragment = this.host;
        // A detached host or one without an activity skips the crop entirely, so no subscription
        // is created or registered.
        if (!fragment.isDetached()) {
            FragmentActivity it = fragment.getActivity();
            if (it != null) {
                UCrop.Options options = CropFactory.cropOptions;
                Maybe<Uri> createCropper = CropFactory.createCropper(it, new File(str), new WidgetSetupHandler(fragment, 9));
                PhotoActionHandler actionHandler = new PhotoActionHandler(11);
                DispatchCallback dispatchCallback = new DispatchCallback(actionHandler, 29);
                Maybe<Object> observeOn = createCropper.map(dispatchCallback).subscribeOn(AndroidSchedulers.mainThread());
                WidgetSetupHandler widgetSetupHandler = new WidgetSetupHandler(fragment, 10);
                CallbackAdapter photoWatermarkCallback = new CallbackAdapter(widgetSetupHandler, 0);
                Disposable callback = observeOn.subscribe(photoWatermarkCallback);
                fragment.addDisposable(callback);
            }
        }
    }
}
