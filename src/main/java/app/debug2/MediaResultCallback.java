/*
 * Receives a media picker's result and acts on the first picked item's real path. Type 0 shows a
 * toast saying whether WidgetRepository already holds an upload record for that file. Any other
 * type saves the path as the charging-animation video setting. A null list, an empty list or a
 * null first item all reduce to an empty path rather than an error, and cancelling the picker does
 * nothing.
 */
package app.debug2;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import app.collections.CollectionUtils;
import kotlin.Lazy;
import app.data.repository.WidgetRepository;
import app.data.store.PermissionDialogHelper;
import app.push.core.ToastUtils;
import app.widget4.AppSettings;

public final class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final int type;

    @Override
    public final void onCancel() {
        int i = this.type;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> arrayList) {
        String emptyPath = "";
        String realPath = null;
        switch (this.type) {
            case 0: {
                if (arrayList != null) {
                    LocalMedia localMedia = (LocalMedia) CollectionUtils.first(arrayList);
                    if (localMedia != null) {
                        realPath = localMedia.getRealPath();
                    }
                }
                // An empty path is not skipped: new File("") is still looked up, and the toast
                // reports that lookup's result.
                String path = realPath != null ? realPath : emptyPath;
                Lazy lazyValue = WidgetRepository.threadPool;
                // The toast text joins the label with a boolean, which is true when findUploadMsg
                // returns a non-null record for the file.
                ToastUtils.show(com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("该文件已上传=",
                        WidgetRepository.getInstance().findUploadMsg(new File(path)) != null));
                return;
            }
            default: {
                if (arrayList != null) {
                    LocalMedia localMedia = (LocalMedia) CollectionUtils.first(arrayList);
                    if (localMedia != null) {
                        realPath = localMedia.getRealPath();
                    }
                }
                AppSettings.putSetting("key_charging_animation_video_path", realPath != null ? realPath : emptyPath);
                return;
            }
        }
    }

    public MediaResultCallback(int type) {
        this.type = type;
    }
}
