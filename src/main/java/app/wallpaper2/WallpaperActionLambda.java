/*
 * Zero-argument action that walks a wallpaper download through a fixed chain of gates before
 * starting it. A kind 3 instance checks loadingState and asks for photo permission, kind 2
 * requires a logged-in user, kind 1 goes through the ad helper, and kind 0 sets loading and
 * launches WallpaperDownloader on the IO dispatcher. Each step builds a new instance that carries
 * the same scope, states, callback and material data, so every step shares one loadingState.
 */
package app.wallpaper2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import app.data.store.PermissionDialogHelper;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.belvinor.android.box.data.MaterialData;

public final class WallpaperActionLambda implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls to the default case and
     * runs the permission step.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final Function1 callback;
    public final MutableState loadingState;
    public final Context context;
    public final MutableState state;
    public final MaterialData data;

    // Each kind runs one step of the download flow and chains into the next lower kind.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // This is set before the launch, so while the value stays true a repeated trigger
                // at the kind 3 step does nothing.
                this.loadingState.setValue(true);
                CoroutineLauncher.launch(this.scope, Dispatchers.getIO(), 0, new WallpaperDownloader(this.context, this.callback, this.data, this.loadingState, this.state, null), 2);
                return Unit.INSTANCE;
            case 1:
                // This uses the scope-first constructor, which fixes kind to 0.
                PermissionDialogHelper.showWidgetAdIfEnabled(this.context, "download_wallpaper", "", new WallpaperActionLambda(this.scope, this.loadingState, this.context, this.callback, this.data, this.state));
                return Unit.INSTANCE;
            case 2:
               WallpaperDetailKt.runIfLoggedIn(this.context, new WallpaperActionLambda(this.context, this.scope, this.loadingState, this.callback, this.data, this.state, 1));
                return Unit.INSTANCE;
            default:
                // Reading loadingState as Boolean throws ClassCastException if the state holds any
                // other type; a value of true skips the whole chain.
                if (!((Boolean)this.loadingState.getValue()).booleanValue()) {
                    PermissionDialogHelper.requestPhotoPermission(this.context, new WallpaperActionLambda(this.context, this.scope, this.loadingState, this.callback, this.data, this.state, 2));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The three constructors differ only in parameter order. This one yields kind 3 and the one
     * taking CoroutineScope first yields kind 0, so swapping arguments silently picks another step.
     */
    public WallpaperActionLambda(Context context, MutableState state, CoroutineScope scope, Function1 callback, MaterialData data, MutableState state2) {
        this.kind = 3;
        this.context = context;
        this.loadingState = state;
        this.scope = scope;
        this.callback = callback;
        this.data = data;
        this.state = state2;
    }

    public WallpaperActionLambda(Context context, CoroutineScope scope, MutableState loadingState, Function1 callback, MaterialData data2, MutableState state2, int kind) {
        this.kind = kind;
        this.context = context;
        this.scope = scope;
        this.loadingState = loadingState;
        this.callback = callback;
        this.data = data2;
        this.state = state2;
    }

    public WallpaperActionLambda(CoroutineScope scope, MutableState loadingState, Context context, Function1 callback, MaterialData data, MutableState state2) {
        this.kind = 0;
        this.scope = scope;
        this.loadingState = loadingState;
        this.context = context;
        this.callback = callback;
        this.data = data;
        this.state = state2;
    }
}
