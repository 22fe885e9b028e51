/*
 * Adds one window's figures into shared per-key totals. invoke builds a key from the window's
 * endSortKey and binder, then adds nInputPipe to that key's amount and rank to its count.
 */
package app.metrics2;

import java.util.HashMap;

import app.compose.ComposeContentFactory;

import app.callback.ProcessListener;

public final class TrafficAccumulator implements ProcessListener {
    public final TrafficWindow permission;
    public final int rank;
    public final long nInputPipe;

    /**
     * The fourth argument is not stored.
     */
    public TrafficAccumulator(TrafficWindow trafficWindow, int i, long j, long j2) {
        this.permission = trafficWindow;
        this.rank = i;
        this.nInputPipe = j;
    }

    @Override // app.callback.ProcessListener
    public final void invoke(Object obj) {
        TrafficTotals totals = (TrafficTotals) obj;
        HashMap countByKey = totals.countByKey;
        HashMap amountByKey = totals.amountByKey;
        TrafficWindow trafficWindow = this.permission;
        ComposeContentFactory binder = trafficWindow.binder;
        // A window with no binder has no key and adds nothing.
        if (binder != null) {
            String buildKey = totals.keyBuilder.buildKey(trafficWindow.endSortKey, binder);
            Long l = (Long) amountByKey.get(buildKey);
            Long l2 = (Long) countByKey.get(buildKey);
            // A missing key starts at 0. For example, a stored amount of 100 plus nInputPipe 40
            // becomes 140, and a stored count of 3 plus rank 2 becomes 5.
            amountByKey.put(buildKey, Long.valueOf((l == null ? 0L : l.longValue()) + this.nInputPipe));
            countByKey.put(buildKey, Long.valueOf((l2 != null ? l2.longValue() : 0L) + this.rank));
        }
    }
}
