/*
 * Plain mutable holder for attempt count, weight and two millisecond timestamps.
 */
package app.metrics3;

public final class RequestStats {
    public int attempts;
    public double weight;
    public long startMillis;
    public long endMillis;
}
