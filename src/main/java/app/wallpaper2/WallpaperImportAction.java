/*
 * Zero-argument action for applying a wallpaper that first requires login and then goes through
 * the ad helper. Any kind other than 0 wraps a kind 0 copy in runIfLoggedIn. Kind 0 passes the
 * material id to showWidgetAdIfEnabled together with a WallpaperActions that carries the scope,
 * image request and both callbacks.
 */
package app.wallpaper2;

import android.content.Context;

import kotlin.Unit;
import app.data.store.PermissionDialogHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import coil.request.ImageRequest;

import io.belvinor.android.box.data.MaterialData;

public final class WallpaperImportAction implements Function0 {
    public final int kind;
    public final Context context;
    public final ImageRequest wallpaper;
    public final MaterialData data;
    public final CoroutineScope scope;
    public final Function1 callback;
    public final Function1 onDone;

    public WallpaperImportAction(Context context, MaterialData data, CoroutineScope scope, Function1 callback, ImageRequest wallpaper, Function1 onDone, int kind) {
        this.kind=kind;
        this.context=context;
        this.data=data;
        this.scope=scope;
        this.callback=callback;
        this.wallpaper=wallpaper;
        this.onDone=onDone;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String id = this.data.getId();
                // A null id is replaced by an empty string, so the helper always receives a
                // non-null id argument.
                String orEmpty = id == null ? "" : id;
                PermissionDialogHelper.showWidgetAdIfEnabled(this.context, "wallpaper", orEmpty, new WallpaperActions(this.scope, this.context, this.callback, this.wallpaper, this.onDone));
                return Unit.INSTANCE;
            default:
                WallpaperDetailKt.runIfLoggedIn(this.context, new WallpaperImportAction(this.context, this.data, this.scope, this.callback, this.wallpaper, this.onDone, 0));
                return Unit.INSTANCE;
        }
    }
}
