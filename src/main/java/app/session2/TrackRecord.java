/*
 * Pairs a protobuf message with a long timestamp as an immutable value. equals requires an equal
 * model and the same time, and hashCode combines the same two fields, so records behave as map
 * keys and set members. A null model makes both equals and hashCode throw.
 */
package app.session2;

import com.google.protobuf.MessageLite;

public final class TrackRecord {
    public final MessageLite model;
    public final long time;

    public TrackRecord(MessageLite model, long time) {
        this.model = model;
        this.time = time;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackRecord)) {
            return false;
        }
        TrackRecord trackRecord = (TrackRecord) other;
        return this.model.equals(trackRecord.model) && this.time == trackRecord.time;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.time) + (this.model.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TrackRecord(model=" + this.model + ", time=" + this.time + ')';
    }
}
