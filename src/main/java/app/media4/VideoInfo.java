/*
 * Value record of a video's width, height, rotation, bit rate, frame rate and end time, with
 * equality and hashing over those fields. copy builds a variant with new dimensions, and getSize
 * turns the stored dimensions into a displayed size by swapping them for quarter-turn rotations.
 */
package app.media4;

import android.util.Size;

import androidx.appcompat.view.menu.OooO00o_2;
import androidx.compose.animation.core.OooO0O0_2;

import app.util.Helpers;

public final class VideoInfo {
    // Always equal to endTimeUs, since the start is always 0
    public final long durationUs;
    public final int bitRate;
    public final float frameRate;
    public final int height;
    public final long endTimeUs;
    public final int rotation;
    public final int width;

    // Bit 8 of mask keeps the source's bitRate, bit 0x10 keeps its frameRate
    public static VideoInfo copy(VideoInfo videoInfo, int i, int i2, int i3, float f, int mask) {
        int i4 = (mask & 8) != 0 ? videoInfo.bitRate : i3;
        float f2 = (mask & 0x10) != 0 ? videoInfo.frameRate : f;
        // Width and height always come from the arguments, and rotation and endTimeUs are always
        // carried over from the source; with mask 0 the given bit rate and frame rate are used as
        // well.
        return new VideoInfo(i, i2, videoInfo.rotation, i4, f2, videoInfo.endTimeUs);
    }

    public final Size getSize() {
        int i = this.width;
        int i2 = this.height;
        int i3 = this.rotation;
        // Quarter turns swap the axes, so 1920x1080 with rotation 90 yields Size(1080, 1920); 180
        // or any other value keeps width by height.
        if (i3 == 90 || i3 == 270) {
            return new Size(i2, i);
        }
        return new Size(i, i2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoInfo)) {
            return false;
        }
        VideoInfo videoInfo = (VideoInfo) other;
        // durationUs is left out because the constructor always sets it to endTimeUs;
        // Float.compare makes two NaN frame rates count as equal.
        return this.width == videoInfo.width && this.height == videoInfo.height && this.rotation == videoInfo.rotation && this.bitRate == videoInfo.bitRate && Float.compare(this.frameRate, videoInfo.frameRate) == 0 && this.endTimeUs == videoInfo.endTimeUs;
    }

    @Override
    public final int hashCode() {
        // Combines the same six fields that equals compares, plus a constant term for the zero
        // start.
        return Long.hashCode(this.endTimeUs) + ((Long.hashCode(0L) + OooO00o_2.OooO0O0(this.frameRate, OooO0O0_2.OooO0O0(this.bitRate, OooO0O0_2.OooO0O0(this.rotation, OooO0O0_2.OooO0O0(this.height, Integer.hashCode(this.width) * 31, 31), 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        int i3 = this.rotation;
        int i4 = this.bitRate;
        float f = this.frameRate;
        long j = this.endTimeUs;
        StringBuilder sb = new StringBuilder("VideoInfo(width=");
        sb.append(i);
        sb.append(", height=");
        sb.append(i2);
        sb.append(", rotation=");
        sb.append(i3);
        sb.append(", bitRate=");
        sb.append(i4);
        sb.append(", frameRate=");
        sb.append(f);
        sb.append(", start=0, end=");
        return Helpers.appendLongAndString(j, ")", sb);
    }

    public VideoInfo(int i, int i2, int i3, int i4, float f, long j) {
        this.width = i;
        this.height = i2;
        this.rotation = i3;
        this.bitRate = i4;
        this.frameRate = f;
        this.endTimeUs = j;
        this.durationUs = j;
    }
}
