/*
 * Sets a boolean to true through a callback and then runs a follow-up action, in that order.
 */
package app.bluetooth.ui;

public final class ToggleThenAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function1 f$0;
    public final kotlin.jvm.functions.Function0 f$1;

    public ToggleThenAction(kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = function0;
    }

    @Override
    public final Object invoke() {
        // The selector-0 case and the default do the same thing: f$0 receives TRUE first, and f$1
        // runs only after that call returns, so a throw from f$0 skips the follow-up.
        switch (this.$r8$classId) {
            case 0: {
                Boolean yes = Boolean.TRUE;
                this.f$0.invoke(yes);
                this.f$1.invoke();
                break;
            }
            default: {
                Boolean yes = Boolean.TRUE;
                this.f$0.invoke(yes);
                this.f$1.invoke();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
