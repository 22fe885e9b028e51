/*
 * Receives a single-image gallery pick, crops the image and passes the crop result back to the
 * fragment through an Rx chain whose subscription the fragment keeps. The path comes from the
 * first picked item's real path. The chain is built only while the fragment is attached and has an
 * activity. Cancelling the pick does nothing.
 */
package app.photo.setting;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import app.carcontrol.DispatchCallback;
import kotlin.collections.CollectionsKt;
import app.crop.result.CropFactory;
import android.net.Uri;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.widget.gif.PhotoActionHandler;

public final class PhotoCropListener implements OnResultCallbackListener {
    public final VelroZaSettingFragment fragment;

    public PhotoCropListener(VelroZaSettingFragment velroZaSettingFragment) {
        this.fragment = velroZaSettingFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        LocalMedia localMedia;
        String str = null;
        // A null list, an empty list or a null real path all end with an empty path string, which
        // still goes on to the cropper.
        if (!(arrayList == null || (localMedia = (LocalMedia) CollectionsKt.firstOrNull(arrayList)) == null)) {
            str = localMedia.getRealPath();
        }
        if (str == null) {
            str = "";
        }
        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
        // A detached fragment, or one with no activity, gets no crop, and the pick result is
        // dropped without notice.
        if (!velroZaSettingFragment.isDetached()) {
            FragmentActivity activity = velroZaSettingFragment.getActivity();
            if (activity != null) {
                UCrop.Options options = CropFactory.cropOptions;
                Maybe<Uri> cropper = CropFactory.createCropper(activity, new File(str), new PhotoActionHandler(9));
                PhotoActionHandler cropHandler = new PhotoActionHandler(10);
                DispatchCallback mapper = new DispatchCallback(cropHandler, 27);
                // The cropper's Uri goes through the mapping handler before any result reaches the
                // fragment. subscribeOn places the subscription on the Android main thread.
                Maybe<Object> source = cropper.map(mapper).subscribeOn(AndroidSchedulers.mainThread());
                WidgetSettingsAction resultHandler = new WidgetSettingsAction(velroZaSettingFragment, 15);
                DispatchCallback consumer = new DispatchCallback(resultHandler, 28);
                // The result handler bound to the fragment receives the mapped value; the returned
                // Disposable is handed to the fragment.
                Disposable observer = source.subscribe(consumer);
                velroZaSettingFragment.addDisposable(observer);
            }
        }
    }
}
