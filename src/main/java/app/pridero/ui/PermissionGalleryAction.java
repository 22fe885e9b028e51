/*
 * Handles three actions of the icon image flow, chosen by the action code. Code 0 shows the
 * shortcut-permission text as a toast and sets the state to false. Code 1 opens a single-image
 * gallery picker whose result goes through CropResultListener. Any other code requests file
 * permission and passes a code-1 instance as the callback.
 */
package app.pridero.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.bradalor.birth.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.data.store.PermissionDialogHelper;
import app.locale.TextFieldStateUpdater;
import app.push.core.ToastUtils;
import app.widget4.DeviceUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PermissionGalleryAction implements Function0 {
    public final int action;
    public final Context context;
    public final MutableState state;

    public PermissionGalleryAction(int n, Context context, MutableState mutableState) {
        this.action = n;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                Context context = this.context;
                ToastUtils.show(context.getString(R.string.permission_setting_shortcut_text));
                this.state.setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                Context context = this.context;
                // The picker needs a FragmentActivity; with any other context nothing opens and
                // the call just returns Unit.
                FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
                if (activity != null) {
                    TextFieldStateUpdater updater = new TextFieldStateUpdater(this.state, 10);
                    // Allows at most one image, shows no camera entry, and loads thumbnails
                    // through the engine in DeviceUtils.lock.
                    PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
                            .isDisplayCamera(false).setImageEngine(DeviceUtils.lock)
                            .forResult(new CropResultListener(activity, updater));
                }
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                // The new instance shares this context and state, so when the helper invokes it,
                // the picked image updates the same state.
                PermissionDialogHelper.requestFilePermission(context, new PermissionGalleryAction(1, context, this.state));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
