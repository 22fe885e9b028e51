/*
 * Builds a log message for a lyric search match, but only when invoke() runs. The message sets the
 * item's name against the keyword and its first artist's name against the artist keyword. The
 * item's duration and the id follow. The constructor only stores the five values, so the item is
 * read when the message is made, not when this object is created.
 */
package app.island;

import io.belvinor.android.box.data.FilmMusicArtists;
import io.belvinor.android.box.data.FilmMusicItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FilmMusicArtistLyricLog implements Function0 {
    public final int variant;
    public final String keyword;
    public final long id;
    public final FilmMusicItem musicItem;
    public final String artistKeyword;

    public FilmMusicArtistLyricLog(FilmMusicItem filmMusicItem, String str, String str2, long j, int i) {
        this.variant = i;
        this.keyword = str;
        this.id = j;
        this.musicItem = filmMusicItem;
        this.artistKeyword = str2;
    }

    @Override
    public final Object invoke() {
        // The variant is fixed at construction. A value of 0 takes the first branch, and every
        // other value, negatives included, takes the default branch. The default branch reads the
        // same fields in the same order.
        switch (this.variant) {
            case 0:
                FilmMusicItem filmMusicItem = this.musicItem;
                String name = filmMusicItem.getName();
                // firstOrNull gives null for an empty artist list. name2 is then passed on as null
                // instead of failing, so an item with no artists still yields a message.
                FilmMusicArtists filmMusicArtists = (FilmMusicArtists) CollectionsKt.firstOrNull(filmMusicItem.getArtists());
                String name2 = filmMusicArtists != null ? filmMusicArtists.getName() : null;
                long duration = filmMusicItem.getDuration();
                StringBuilder builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name, " == ", this.keyword, ", ");
                androidx.databinding.OooO00o_2.OooOo(builder, name2, " == ", this.artistKeyword, " ");
                // The duration is appended as a plain long, so 215000 appears as 215000 with no
                // unit conversion.
                builder.append(duration);
                // The id and the finished builder go to a helper, and its return value is the
                // message this invoke() returns.
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder);
            default:
                FilmMusicItem filmMusicItem2 = this.musicItem;
                String name3 = filmMusicItem2.getName();
                FilmMusicArtists filmMusicArtists2 = (FilmMusicArtists) CollectionsKt.firstOrNull(filmMusicItem2.getArtists());
                String name4 = filmMusicArtists2 != null ? filmMusicArtists2.getName() : null;
                long duration2 = filmMusicItem2.getDuration();
                StringBuilder builder2 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name3, " == ", this.keyword, ", ");
                androidx.databinding.OooO00o_2.OooOo(builder2, name4, " == ", this.artistKeyword, " ");
                builder2.append(duration2);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder2);
        }
    }
}
