package app.zentenix.ui2;

import app.garnonix.FolderLoadCoroutine;
import app.permission.dialog.BottomSheetShowCoroutine;
import app.permission.dialog.BottomSheetSuspendCoroutine;
import app.widget8.SheetShowContinuation;
import app.widget8.SheetStateHolder;

/**
 * Kinds 0 to 4 each launch their own coroutine on scope. Any other kind falls through to
 * SheetShowContinuation.
 */
public final class LaunchActionRunner implements o0o00oOO.OooO00o_2 {

    public final int kind;
    public final o0o0O0O0.Oooo000_2 scope;
    /**
     * Every kind receives this same SheetStateHolder.
     */
    public final SheetStateHolder service;

    public LaunchActionRunner(final o0o0O0O0.Oooo000_2 coroutineScope, final SheetStateHolder sheet, final int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.service = sheet;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // A new coroutine object is built on every invoke, so no state carries over from
                // one call to the next.
                final DeviceServiceCoroutine handleLeft = new DeviceServiceCoroutine(service, null);
                o0o0O0O0.Oooo00O_2.OooOoO(scope, null, 0, handleLeft, 3);
                return o0o00OO0.OooOOOo_2.OooO00o;
            case 1:
                final SheetStateCoroutine handleLeft2 = new SheetStateCoroutine(this.service, null);
                o0o0O0O0.Oooo00O_2.OooOoO(scope, null, 0, handleLeft2, 3);
                return o0o00OO0.OooOOOo_2.OooO00o;
            case 2:
                final BottomSheetSuspendCoroutine handleLeft3 = new BottomSheetSuspendCoroutine(service, null);
                o0o0O0O0.Oooo00O_2.OooOoO(scope, null, 0, handleLeft3, 3);
                return o0o00OO0.OooOOOo_2.OooO00o;
            case 3:
                BottomSheetShowCoroutine handleLeft4 = new BottomSheetShowCoroutine(service, null);
                o0o0O0O0.Oooo00O_2.OooOoO(scope, null, 0, handleLeft4, 3);
                return o0o00OO0.OooOOOo_2.OooO00o;
            case 4:
                FolderLoadCoroutine handleLeft5 = new FolderLoadCoroutine(service, null);
                o0o0O0O0.Oooo00O_2.OooOoO(scope, null, 0, handleLeft5, 3);
                return o0o00OO0.OooOOOo_2.OooO00o;
            // Unknown kinds do not fail here; they run the last branch.
            default:
                SheetShowContinuation handleLeft6 = new SheetShowContinuation(service, null);
                o0o0O0O0.Oooo00O_2.OooOoO(scope, null, 0, handleLeft6, 3);
                return o0o00OO0.OooOOOo_2.OooO00o;
        }
    }
}
