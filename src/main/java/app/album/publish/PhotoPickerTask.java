/*
 * Zero-argument action bound to NextStepClickHandler. Mode 0 publishes the chosen photo with the
 * text typed in the content field, or opens the photo picker when no photo is set. Any other mode
 * requests file permission and then runs an InitDataAction bound to the same handler.
 */
package app.album.publish;

import android.content.Context;
import android.net.Uri;

import androidx.core.net.UriKt;

import app.island.CallbackAdapter;
import app.data.store.PermissionDialogHelper;
import kotlin.jvm.functions.Function0;
import app.home.InitDataAction;
import kotlin.Unit;
import app.ui.binding.ToolbarContentBinding;

public final class PhotoPickerTask implements Function0 {
    public final int action;
    public final NextStepClickHandler owner;

    public PhotoPickerTask(NextStepClickHandler this$0, int i) {
        this.action = i;
        this.owner = this$0;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                NextStepClickHandler handler = this.owner;
                // The CountDownApplication is built first so the publish callback and the picker
                // both receive the same instance.
                CountDownApplication applied = new CountDownApplication(handler, 5);
                Uri uri = handler.photoUri;
                if (uri != null) {
                    // The Uri is converted with UriKt.toFile, so it must be a file-scheme Uri,
                    // otherwise toFile throws an IllegalArgumentException.
                    handler.publishPhotos(kotlin.collections.CollectionsKt.listOf(new String[]{UriKt.toFile(uri).toString()}),
                            ((ToolbarContentBinding) handler.getBinding()).contentEdit.getText().toString(),
                            new CallbackAdapter(applied, 23));
                } else {
                    handler.openPhotoPicker(applied);
                }
                return Unit.INSTANCE;
            default:
                NextStepClickHandler host = this.owner;
                Context ctx = host.getContext();
                // With no context, for example when the fragment is detached, nothing is requested
                // and Unit is still returned.
                if (ctx != null) {
                    PermissionDialogHelper.requestFilePermission(ctx, new InitDataAction(host, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
