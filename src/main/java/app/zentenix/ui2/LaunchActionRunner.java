/*
 * Acts as a zero-argument callback that launches one of six coroutines on the captured scope,
 * choosing which one by the kind set at construction. Every coroutine receives the same
 * SheetStateHolder and a null continuation. Each launch uses an empty extra context, so the job
 * runs with the scope's own context, and default start, so it is scheduled at once. invoke returns
 * Unit without waiting for the job, and the returned Job is discarded, so callers cannot cancel or
 * await it through this runner.
 */
package app.zentenix.ui2;

import app.garnonix.FolderLoadCoroutine;
import app.permission.dialog.BottomSheetShowCoroutine;
import app.permission.dialog.BottomSheetSuspendCoroutine;
import app.widget8.SheetShowContinuation;
import app.widget8.SheetStateHolder;

public final class LaunchActionRunner implements kotlin.jvm.functions.Function0 {

    /**
     * Values 0 to 4 pick a specific coroutine class. Any other value, for example 5 or -1, falls
     * through to SheetShowContinuation.
     */
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SheetStateHolder service;

    public LaunchActionRunner(final kotlinx.coroutines.CoroutineScope coroutineScope, final SheetStateHolder sheet, final int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.service = sheet;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // The null continuation is only a placeholder: launch binds the real completion by
                // calling the lambda's create.
                final DeviceServiceCoroutine handleLeft = new DeviceServiceCoroutine(service, null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handleLeft);
                return kotlin.Unit.INSTANCE;
            case 1:
                final SheetStateCoroutine handleLeft2 = new SheetStateCoroutine(this.service, null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handleLeft2);
                return kotlin.Unit.INSTANCE;
            case 2:
                final BottomSheetSuspendCoroutine handleLeft3 = new BottomSheetSuspendCoroutine(service, null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handleLeft3);
                return kotlin.Unit.INSTANCE;
            case 3:
                BottomSheetShowCoroutine handleLeft4 = new BottomSheetShowCoroutine(service, null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handleLeft4);
                return kotlin.Unit.INSTANCE;
            case 4:
                FolderLoadCoroutine handleLeft5 = new FolderLoadCoroutine(service, null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handleLeft5);
                return kotlin.Unit.INSTANCE;
            // Catch-all branch for every kind outside 0 to 4.
            default:
                SheetShowContinuation handleLeft6 = new SheetShowContinuation(service, null);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handleLeft6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
