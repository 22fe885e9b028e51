/*
 * Indexes a list of segments in order. Each chunk's start and end times come from the period start
 * plus the current segment's relative start time and duration. Range checking and the current
 * position come from the base class, which is given the index range from 0 to the last list index.
 */
package app.media2;

import java.util.List;

import media.LogBuffer;

import loading.BluetoothViewState;

/**
 * 基于列表的分段索引
 * <p>
 * 分块的起止时间由起始偏移加上列表中对应分段的时间得出
 *
 */
public final class ListSegmentIndex
extends BluetoothViewState {
    public final long periodStartUs;
    public final List<LogBuffer> segments;

    public ListSegmentIndex(long l, List<LogBuffer> list) {
        // The range ends at list.size() - 1, so with three segments the indices run from 0 to 2.
        super(0L, list.size() - 1);
        this.periodStartUs = l;
        this.segments = list;
    }

    @Override
    public final long getChunkStartTime() {
        this.checkInBounds();
        int n = (int)this.currentIndex;
        LogBuffer logBuffer = this.segments.get(n);
        return this.periodStartUs + logBuffer.relativeStartTime;
    }

    @Override
    public final long getChunkEndTime() {
        this.checkInBounds();
        int n = (int)this.currentIndex;
        LogBuffer logBuffer = this.segments.get(n);
        // For example, a period start of 1000000, a relative start of 2000000 and a duration of
        // 500000 give 3500000.
        return this.periodStartUs + logBuffer.relativeStartTime + logBuffer.duration;
    }
}
