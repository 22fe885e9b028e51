/*
 * Forwards one stored Pair to the metrics reporter held by the owner's secondary object, choosing
 * start, stop or failure reporting by kind. The constructor fixes all three fields, so every run
 * of an instance makes the same report with the same arguments. Because it is a Runnable, it can
 * be posted and run later on another thread.
 */
package app.push;

import android.util.Pair;

import app.core2.MultiCallback;
import app.metrics2.MetricsReporter;
import app.source.ResultInfo;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final MultiCallback owner;
    public final Pair args;

    public DispatchTask(MultiCallback multiCallback, Pair pair, int i) {
        this.kind = i;
        this.owner = multiCallback;
        this.args = pair;
    }

    @Override
    public final void run() {
        // kind selects which reporter callback receives the pair
        switch (this.kind) {
            case 0:
                // Casting owner.secondary to WidgetUtils, the first value to Integer and the
                // second to ResultInfo throws ClassCastException if the caller stored other types.
                MetricsReporter metricsReporter = ((WidgetUtils) this.owner.secondary).reporter;
                Pair pair = this.args;
                metricsReporter.reportStart((Integer) pair.first, (ResultInfo) pair.second);
                return;
            case 1:
                MetricsReporter metricsReporter2 = ((WidgetUtils) this.owner.secondary).reporter;
                Pair pair2 = this.args;
                metricsReporter2.reportStop((Integer) pair2.first, (ResultInfo) pair2.second);
                return;
            // Every kind except 0 and 1, for example 2 or -1, lands here and reports a failure.
            default:
                MetricsReporter metricsReporter3 = ((WidgetUtils) this.owner.secondary).reporter;
                Pair pair3 = this.args;
                metricsReporter3.reportFailure((Integer) pair3.first, (ResultInfo) pair3.second);
                return;
        }
    }
}
