/*
 * Serves as the restart block for two upload composables. It keeps the view model, both callbacks
 * and the changed flags from one call, so the composable can be called again with the same inputs
 * when it recomposes. Kind 0 re-enters ChargingUpload, and any other kind re-enters
 * ChargingUploadContent.
 */
package app.charging.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lorlaZa.UploadViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChargingUploadComposable implements Function2 {
    public final int kind;
    public final UploadViewModel viewModel;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final int changedFlags;

    public ChargingUploadComposable(UploadViewModel uploadViewModel, Function0 onDismiss, Function0 onSuccess, int changed, int i) {
        this.kind = i;
        this.viewModel = uploadViewModel;
        this.firstCallback = onDismiss;
        this.secondCallback = onSuccess;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        ((Number) flags).intValue();
        switch (i) {
            case 0:
                // ORing in 1 sets the force bit so the re-run is not skipped, e.g. stored 6
                // becomes 7 before updateChangedFlags normalizes it. The trailing 0 is the
                // defaults mask, so no parameter is treated as defaulted.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChargingUploadScreenKt.ChargingUpload(this.viewModel, this.firstCallback, this.secondCallback, composer2, updateChangedFlags, 0);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same restart path as kind 0, aimed at the content composable.
                ChargingUploadScreenKt.ChargingUploadContent(this.viewModel, this.firstCallback, this.secondCallback, composer2, updateChangedFlags2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
