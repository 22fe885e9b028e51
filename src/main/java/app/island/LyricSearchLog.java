/*
 * Builds one of two log messages on invoke(). One is a lyric search line from a search text, a
 * title and a duration. The other is a lyric view setup line from a view, a duration and a label.
 * Each constructor fixes the variant, and invoke() casts payload according to it.
 */
package app.island;

import io.belvinor.android.box.view.MusicLyricView;
import kotlin.jvm.functions.Function0;

public final class LyricSearchLog implements Function0 {
    public final int variant;
    public final long duration;
    /**
     * Holds a String for variant 0 and a MusicLyricView for variant 1. The cast in invoke() relies
     * on that pairing.
     */
    public final Object payload;
    public final String label;

    public LyricSearchLog(long j, MusicLyricView musicLyricView, String str) {
        this.variant = 1;
        this.duration = j;
        this.payload = musicLyricView;
        this.label = str;
    }

    public LyricSearchLog(String str, String str2, long j) {
        this.variant = 0;
        this.duration = j;
        this.payload = str2;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                StringBuilder builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", this.label, ", ", (String) this.payload, " ");
                builder.append(this.duration);
                // The duration is appended after the helper's builder and the whole builder is
                // returned as a String.
                return builder.toString();
            default:
                float textSize = ((MusicLyricView) this.payload).binding.tvLrc1.getTextSize();
                // For example, duration 1200, text size 42.0 and label "x" give "MusicLyricView
                // initData 1200 42.0  x", with two spaces before the label.
                return new StringBuilder("MusicLyricView initData ").append(this.duration).append(" ").append(textSize).append("  ").append(this.label).toString();
        }
    }
}
