/*
 * Wraps one no-argument function so it can be passed on as another Function0: invoking the wrapper
 * runs the wrapped function once and returns Unit. The integer given to the constructor picks a
 * branch in invoke, but each branch, default included, makes the same single call, so the number
 * changes which case runs and not the outcome.
 */
package app.bluetooth.ui;

public final class ActionDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Branch selector fixed in the constructor; values 0 to 28 have their own case, and anything
     * else, negatives included, falls to default.
     */
    public final int $r8$classId;
    /**
     * Function run on each invoke; it is called without a null check, so a null here fails only
     * when the wrapper is invoked, not when it is built.
     */
    public final kotlin.jvm.functions.Function0 f$0;

    public ActionDispatcher(kotlin.jvm.functions.Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = function0;
    }

    @Override
    public final Object invoke() {
        // For any selector the wrapped function's result is dropped; a selector of 7 and one of 99
        // both end in one call to f$0 followed by Unit.
        switch (this.$r8$classId) {
            case 0: {
                this.f$0.invoke();
                break;
            }
            case 1: {
                this.f$0.invoke();
                break;
            }
            case 2: {
                this.f$0.invoke();
                break;
            }
            case 3: {
                this.f$0.invoke();
                break;
            }
            case 4: {
                this.f$0.invoke();
                break;
            }
            case 5: {
                this.f$0.invoke();
                break;
            }
            case 6: {
                this.f$0.invoke();
                break;
            }
            case 7: {
                this.f$0.invoke();
                break;
            }
            case 8: {
                this.f$0.invoke();
                break;
            }
            case 9: {
                this.f$0.invoke();
                break;
            }
            case 10: {
                this.f$0.invoke();
                break;
            }
            case 11: {
                this.f$0.invoke();
                break;
            }
            case 12: {
                this.f$0.invoke();
                break;
            }
            case 13: {
                this.f$0.invoke();
                break;
            }
            case 14: {
                this.f$0.invoke();
                break;
            }
            case 15: {
                this.f$0.invoke();
                break;
            }
            case 16: {
                this.f$0.invoke();
                break;
            }
            case 17: {
                this.f$0.invoke();
                break;
            }
            case 18: {
                this.f$0.invoke();
                break;
            }
            case 19: {
                this.f$0.invoke();
                break;
            }
            case 20: {
                this.f$0.invoke();
                break;
            }
            case 21: {
                this.f$0.invoke();
                break;
            }
            case 22: {
                this.f$0.invoke();
                break;
            }
            case 23: {
                this.f$0.invoke();
                break;
            }
            case 24: {
                this.f$0.invoke();
                break;
            }
            case 25: {
                this.f$0.invoke();
                break;
            }
            case 26: {
                this.f$0.invoke();
                break;
            }
            case 27: {
                this.f$0.invoke();
                break;
            }
            case 28: {
                this.f$0.invoke();
                break;
            }
            default: {
                this.f$0.invoke();
                break;
            }
        }
        // Unit is returned even when the wrapped function produced a value, so callers cannot read
        // that value through this wrapper.
        return kotlin.Unit.INSTANCE;
    }
}
