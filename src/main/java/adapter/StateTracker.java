/*
 * Derives two results from flags that callers set directly, so update must be called after they
 * change; only a change in visible reaches the listener.
 */
package adapter;

import app.dispatch.SwitchLambda;

public final class StateTracker {
    public boolean attached;
    public final SwitchLambda listener;
    public boolean ready;
    public boolean resumed;
    public boolean started;
    public boolean visible;

    public StateTracker(SwitchLambda switchLambda) {
        this.listener = switchLambda;
    }

    public final void update() {
        // Example: started and resumed true with ready false gives visible false and attached
        // true.
        boolean z2 = this.started && this.resumed && this.ready;
        if (this.visible != z2) {
            this.visible = z2;
            this.listener.invoke(z2);
        }
        boolean z3 = this.started && this.resumed;
        if (this.attached != z3) {
            this.attached = z3;
        }
    }
}
