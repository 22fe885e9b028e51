/*
 * Holds mutable counts of decoder setup, teardown and buffer events, plus a running video frame
 * processing offset total and its count. The fields are public and incremented directly by
 * callers, and toString turns a snapshot of them into a readable multi-line block.
 */
package app.exception;

import java.util.Locale;

import com.google.android.exoplayer2.util.Util;

public final class DecoderCounters {
    public int decoderInits;
    public int decoderReleases;
    public int droppedBuffers;
    public int droppedInputBuffers;
    public int droppedToKeyframeEvents;
    public int maxConsecutiveDroppedBuffers;
    public int queuedInputBuffers;
    public int renderedOutputBuffers;
    public int skippedInputBuffers;
    public int skippedOutputBuffers;
    /**
     * Kept as a long because it is a running sum of microsecond offsets, which could exceed int
     * range where a plain count would not.
     */
    public long totalVideoFrameProcessingOffsetUs;
    public int videoFrameProcessingOffsetCount;

    /**
     * Copies every field into a local first, so the text reflects one consistent read even if
     * counters change while the string is built.
     */
    public final String toString() {
        int i = this.decoderInits;
        int i2 = this.decoderReleases;
        int i3 = this.queuedInputBuffers;
        int i4 = this.skippedInputBuffers;
        int i5 = this.renderedOutputBuffers;
        int i6 = this.skippedOutputBuffers;
        int i7 = this.droppedBuffers;
        int i8 = this.droppedInputBuffers;
        int i9 = this.maxConsecutiveDroppedBuffers;
        int i10 = this.droppedToKeyframeEvents;
        long j = this.totalVideoFrameProcessingOffsetUs;
        int i11 = this.videoFrameProcessingOffsetCount;
        int i12 = Util.SDK_INT;
        Locale locale = Locale.US;
        // Each label passed here and below already names the next value, so labels and values
        // alternate without extra appends.
        StringBuilder OooOOo = androidx.appcompat.view.menu.OooO00o_2.OooOOo(i, i2, "DecoderCounters {\n decoderInits=", ",\n decoderReleases=", "\n queuedInputBuffers=");
        androidx.databinding.OooO00o_2.OooOo0O(OooOOo, i3, "\n skippedInputBuffers=", i4, "\n renderedOutputBuffers=");
        androidx.databinding.OooO00o_2.OooOo0O(OooOOo, i5, "\n skippedOutputBuffers=", i6, "\n droppedBuffers=");
        androidx.databinding.OooO00o_2.OooOo0O(OooOOo, i7, "\n droppedInputBuffers=", i8, "\n maxConsecutiveDroppedBuffers=");
        androidx.databinding.OooO00o_2.OooOo0O(OooOOo, i9, "\n droppedToKeyframeEvents=", i10, "\n totalVideoFrameProcessingOffsetUs=");
        // The long total and the final count are appended directly, and the closing brace ends the
        // block.
        OooOOo.append(j);
        OooOOo.append("\n videoFrameProcessingOffsetCount=");
        OooOOo.append(i11);
        OooOOo.append("\n}");
        return OooOOo.toString();
    }
}
