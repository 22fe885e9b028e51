package core;

/**
 * Frozen copy of a transfer's progress (TransferStats.toSnapshot): when it was taken, bytes read
 * out of the total, speed and progress fraction.
 */
public final class ThemeType {
    public final long timestampMs;
    public final long bytesRead;
    public final long bytesTotal;
    public final float speed;
    public final float progress;

    public ThemeType(long timestampMs, long bytesRead, long bytesTotal, float speed, float progress) {
        this.timestampMs = timestampMs;
        this.bytesRead = bytesRead;
        this.bytesTotal = bytesTotal;
        this.speed = speed;
        this.progress = progress;
    }
}
