/*
 * Holds one immutable record of two stamped groups and two amounts, with value equality over all
 * ten fields. TrafficAccumulator reads endSortKey and binder from it to build its totals key, and
 * skips the record when binder is null.
 */
package app.metrics2;

import java.util.Arrays;

import app.compose.ComposeContentFactory;

import app.push.DeviceSelectContent;

import app.prefs2.AppUtils;

// two (stamp, content, count, factory) groups followed by two amounts
public final class TrafficWindow {
    public final DeviceSelectContent endSortKey;
    public final ComposeContentFactory binder;
    public final DeviceSelectContent outputValue;
    public final long firstStamp;
    public final int firstCount;
    public final long secondStamp;
    public final int secondCount;
    public final ComposeContentFactory decodeTest;
    public final long firstAmount;
    public final long secondAmount;

    /**
     * Arguments arrive group by group: first stamp, content, count and factory, then the second
     * group in the same order, then the two amounts. Fields are named differently from their
     * positions, so callers must keep this order.
     */
    public TrafficWindow(long firstStamp, DeviceSelectContent endSortKey, int firstCount, ComposeContentFactory binder, long secondStamp, DeviceSelectContent outputValue, int secondCount, ComposeContentFactory decodeTest, long firstAmount, long secondAmount) {
        this.firstStamp = firstStamp;
        this.endSortKey = endSortKey;
        this.firstCount = firstCount;
        this.binder = binder;
        this.secondStamp = secondStamp;
        this.outputValue = outputValue;
        this.secondCount = secondCount;
        this.decodeTest = decodeTest;
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison makes any other type, including null, unequal.
        if (obj == null || TrafficWindow.class != obj.getClass()) {
            return false;
        }
        TrafficWindow trafficWindow = (TrafficWindow) obj;
        // The six primitive fields are compared first with ==, so a mismatch there ends the check
        // before any of the four reference fields go through AppUtils.equalsNullSafe.
        return this.firstStamp == trafficWindow.firstStamp && this.firstCount == trafficWindow.firstCount && this.secondStamp == trafficWindow.secondStamp && this.secondCount == trafficWindow.secondCount && this.firstAmount == trafficWindow.firstAmount && this.secondAmount == trafficWindow.secondAmount && AppUtils.equalsNullSafe(this.endSortKey, trafficWindow.endSortKey) && AppUtils.equalsNullSafe(this.binder, trafficWindow.binder) && AppUtils.equalsNullSafe(this.outputValue, trafficWindow.outputValue) && AppUtils.equalsNullSafe(this.decodeTest, trafficWindow.decodeTest);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, in constructor order, with the
        // primitives boxed, so a change to one method's field set must also be made in the other.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.firstStamp), this.endSortKey, Integer.valueOf(this.firstCount), this.binder, Long.valueOf(this.secondStamp), this.outputValue, Integer.valueOf(this.secondCount), this.decodeTest, Long.valueOf(this.firstAmount), Long.valueOf(this.secondAmount)});
    }
}
