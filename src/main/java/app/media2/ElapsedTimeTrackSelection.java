/*
 * Selects a track that stays fixed until it becomes excluded at the current elapsed realtime. It
 * then switches to the highest-index track that is not excluded. The selection reason is always 0
 * and there is no selection data.
 */
package app.media2;

import android.os.SystemClock;

import java.util.List;

import com.google.android.exoplayer2.source.TrackGroup;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import com.google.android.exoplayer2.trackselection.BaseTrackSelection;

/**
 * 基于经过时间的轨道选择
 * <p>
 * 当前轨道被排除时，改选索引最大的未被排除轨道
 *
 */
public final class ElapsedTimeTrackSelection
extends BaseTrackSelection {
    /**
     * Index into this selection's tracks. It starts at 0 and changes only in updateSelectedTrack.
     */
    public int selectedIndex;

    public ElapsedTimeTrackSelection(int n, TrackGroup album2, int[] nArray) {
        super(album2, nArray, n);
    }

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final void updateSelectedTrack(long l, long l2, long l3, List list, MediaChunkIterator[] callback2Array) {
        // Uses a single timestamp for every exclusion check in this call, so all tracks are judged
        // at the same instant.
        long l4 = SystemClock.elapsedRealtime();
        if (!this.isTrackExcluded(this.selectedIndex, l4)) {
            return;
        }
        // Scans from the last index downward. With three tracks where track 2 is excluded, track 1
        // is chosen.
        for (int i2 = this.length - 1; i2 >= 0; --i2) {
            if (this.isTrackExcluded(i2, l4)) {
                continue;
            }
            this.selectedIndex = i2;
            return;
        }
        // Reached only when every track is excluded at time l4.
        throw new IllegalStateException();
    }
}
