package app.bluetooth.ui;

/**
 * Both ids behave the same. f$0 always receives TRUE before f$1 runs, so the action sees the new
 * state already set.
 */
public final class ToggleThenAction implements o0o00oOO.OooO00o_2 {
    public final int $r8$classId;
    public final o0o00oOO.OooO0OO_2 f$0;
    public final o0o00oOO.OooO00o_2 f$1;

    public ToggleThenAction(o0o00oOO.OooO0OO_2 function1, o0o00oOO.OooO00o_2 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = function0;
    }

    @Override
    public final Object invoke() {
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
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
