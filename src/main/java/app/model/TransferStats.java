/*
 * Mutable record of a transfer's timestamp, bytes read, total bytes, speed and progress.
 * toSnapshot copies the current primitive values into a new ThemeType, so later updates here do
 * not change the snapshot.
 */
package app.model;

import core.ThemeType;

public final class TransferStats {
    public long timestampMs;
    public long bytesRead;
    public long bytesTotal;
    public float speed;
    public float progress;

    public ThemeType toSnapshot() {
        return new ThemeType(timestampMs, bytesRead, bytesTotal, speed, progress);
    }
}
