/*
 * Wraps a no-argument callback and runs it when invoked, returning Unit. The kind given to the
 * constructor picks a case in invoke, and every case calls the callback directly, with two
 * exceptions. Kind 7 first sets the shared static HomePopupCallbacks.operateDialogEnabled to true.
 * Kind 9 tolerates a null callback.
 */
package app.permission.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.dispatch3.HomePopupCallbacks;

public final class RunCallbackLambda implements Function0<Unit> {
    // Identifies the call site; only kinds 7 and 9 behave differently.
    public final int kind;
    public final Function0 callback;

    /**
     * The callback may be null only when kind is 9; every other kind invokes it without a null
     * check.
     */
    public RunCallbackLambda(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override // app.compose.kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                // The static flag is set before the callback runs, so code reached from the
                // callback already sees true. Nothing in this class resets it.
                HomePopupCallbacks.operateDialogEnabled = true;
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                // With a null callback this case does nothing and still returns Unit.
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Negative kinds and kinds above 19 fall through to a plain invocation, the same as
            // most numbered cases.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
