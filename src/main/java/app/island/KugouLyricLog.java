/*
 * On invoke(), produces a log message that pairs either the song name or the singer name of a
 * music item with the keyword. The item's duration and the id follow.
 */
package app.island;

import io.belvinor.android.box.data.KugouFilmMusicItem;
import kotlin.jvm.functions.Function0;

public final class KugouLyricLog implements Function0 {
    public final int variant;
    public final KugouFilmMusicItem musicItem;
    public final String keyword;
    public final long id;

    public KugouLyricLog(KugouFilmMusicItem kugouFilmMusicItem, String str, long j, int i) {
        this.variant = i;
        this.musicItem = kugouFilmMusicItem;
        this.keyword = str;
        this.id = j;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses getSongName(), and any other value, such as 1 or -1, uses
        // getSingerName(). The singer comes as a single string here, so there is no list to take a
        // first element from.
        switch (this.variant) {
            case 0:
                String songName = this.musicItem.getSongName();
                long duration = this.musicItem.getDuration();
                StringBuilder builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songName, " == ", this.keyword, ", ");
                // The duration is a long and is appended as digits.
                builder.append(duration);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder);
            default:
                String singerName = this.musicItem.getSingerName();
                long duration2 = this.musicItem.getDuration();
                StringBuilder builder2 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", singerName, " == ", this.keyword, ", ");
                builder2.append(duration2);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder2);
        }
    }
}
