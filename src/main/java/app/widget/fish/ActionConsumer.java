/*
 * Adapts one of three BaseFishWidget render methods into a Kotlin one-argument function, chosen by
 * the branch given at construction, and returns Unit as such functions require.
 */
package app.widget.fish;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements Function1 {
    public final int branch;
    public final BaseFishWidget owner;

    public ActionConsumer(BaseFishWidget baseFishWidget, int i) {
        this.branch = i;
        this.owner = baseFishWidget;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 renders settings and 1 renders the hint; any other value renders rest wage together
        // with the owner's earnings, read at the moment of the call.
        switch (this.branch) {
            case 0:
                this.owner.renderSetting(obj);
                break;
            case 1:
                this.owner.renderHint(obj);
                break;
            default:
                BaseFishWidget baseFishWidget = this.owner;
                baseFishWidget.renderRestWage(obj, baseFishWidget.earnings);
                break;
        }
        return Unit.INSTANCE;
    }
}
