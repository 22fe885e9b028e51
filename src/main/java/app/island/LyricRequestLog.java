/*
 * On invoke(), supplies a log message built from the prefix "requestLyric " and the fetcher's
 * lyric field. The field is read at call time, not at construction.
 */
package app.island;

import kotlin.jvm.functions.Function0;

public final class LyricRequestLog implements Function0 {
    public final int variant;
    public final LyricFetcher request;

    public LyricRequestLog(LyricFetcher lyricFetcher, int i) {
        this.variant = i;
        this.request = lyricFetcher;
    }

    @Override
    public final Object invoke() {
        // All four branches make the same call, so the text depends only on request.lyric.
        switch (this.variant) {
            case 0:
                return androidx.compose.material3.OooO00o_2.OooOooO("requestLyric ", this.request.lyric);
            case 1:
                return androidx.compose.material3.OooO00o_2.OooOooO("requestLyric ", this.request.lyric);
            case 2:
                return androidx.compose.material3.OooO00o_2.OooOooO("requestLyric ", this.request.lyric);
            default:
                return androidx.compose.material3.OooO00o_2.OooOooO("requestLyric ", this.request.lyric);
        }
    }
}
