/*
 * Handles a media picker's result for a SharePresenter screen, working on the first picked item's
 * real path. Type 0 treats the item as a voice file: it logs the path, rejects files over 3 MB
 * with a toast, and otherwise uploads the file and passes the subscription to the presenter's
 * addDisposable. Any other type opens a video trimmer on the path, with a
 * WidgetSettingsClickHandler of type 29 as its callback. Cancelling does nothing.
 */
package app.debug2;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import app.accessibility.StringLogMessage;
import app.album.publish.CallbackAdapter;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.enums.AppActionHandler;
import app.prefs2.AppUtils;
import app.push.core.ToastUtils;
import io.reactivex.Observable;
import app.tasks.UploadTask;
import app.widget4.DeviceUtils;
import app.widget4.GlideImageEngine;
import app.widget4.WidgetHelper;

public final class ShareVoiceResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final int type;
    public final SharePresenter presenter;

    @Override
    public final void onCancel() {
        int i = this.type;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> arrayList) {
        String realPath;
        LocalMedia localMedia;
        switch (this.type) {
            case 0:
                if (arrayList == null || (localMedia = (LocalMedia) CollectionUtils.first(arrayList)) == null) {
                    realPath = null;
                } else {
                    realPath = localMedia.getRealPath();
                }
                if (realPath == null) {
                    realPath = "";
                }
                // An empty path, which comes from a null list, an empty list or a null item, ends
                // the share silently with no toast.
                if (realPath.length() <= 0) {
                    return;
                }
                AppUtils.setLogTag(null, new StringLogMessage(realPath, 26));
                // 3145728 bytes is 3 × 1024 × 1024, so a file of exactly 3 MB still passes; a
                // missing file reports length 0 and also passes.
                if (new File(realPath).length() > 3145728) {
                    ToastUtils.show("语音文件过大，分享失败");
                    return;
                } else {
                    UploadTask uploadTask = GlideImageEngine.uploadMedia(ListUtils.asList(new String[]{realPath}));
                    SharePresenter sharePresenter = this.presenter;
                    Observable updateResponse = DeviceUtils.decorateFlow(uploadTask, sharePresenter.getRootContext());
                    CallbackAdapter callbackAdapter = new CallbackAdapter(new AppActionHandler(25), 16);
                    // doOnNext runs the adapter on each upload response, subscribe starts the
                    // upload, and the presenter keeps the returned Disposable.
                    sharePresenter.addDisposable(updateResponse.doOnNext(callbackAdapter).subscribe());
                    return;
                }
            default:
                if (arrayList == null || (localMedia = (LocalMedia) CollectionUtils.first(arrayList)) == null) {
                    realPath = null;
                } else {
                    realPath = localMedia.getRealPath();
                }
                if (realPath == null) {
                    // Unlike type 0, this branch does not reject an empty path and passes it to
                    // the trimmer as is.
                    realPath = "";
                }
                SharePresenter sharePresenter = this.presenter;
                WidgetHelper.startVideoTrimmer(sharePresenter.getRootContext(), realPath, new WidgetSettingsClickHandler(sharePresenter, 29));
                return;
        }
    }

    public ShareVoiceResultCallback(SharePresenter sharePresenter, int type) {
        this.type = type;
        this.presenter = sharePresenter;
    }
}
