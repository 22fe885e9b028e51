/*
 * On invoke(), produces a log message that sets one field of a music item against the search
 * keyword, then adds the item's duration and the id. The variant chosen at construction decides
 * whether that field is the item name or the first artist's name. Nothing is read from the item
 * until invoke() runs, so the message shows the item's values at that moment.
 */
package app.island;

import io.belvinor.android.box.data.FilmMusicArtists;
import io.belvinor.android.box.data.FilmMusicItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FilmMusicLyricLog implements Function0 {
    public final int variant;
    public final FilmMusicItem musicItem;
    public final String keyword;
    public final long id;

    public FilmMusicLyricLog(FilmMusicItem filmMusicItem, String str, long j, int i) {
        this.variant = i;
        this.musicItem = filmMusicItem;
        this.keyword = str;
        this.id = j;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 2 compare the item name. Case 1 and the default branch compare the first
        // artist's name; the default branch catches 3 and above and any negative value. For
        // example, variant 5 lands in default and logs the artist.
        switch (this.variant) {
            case 0:
                String name = this.musicItem.getName();
                long duration = this.musicItem.getDuration();
                StringBuilder builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name, " == ", this.keyword, ", ");
                builder.append(duration);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder);
            case 1:
                // An empty artist list makes firstOrNull return null, so name2 becomes null
                // instead of throwing.
                FilmMusicArtists filmMusicArtists = (FilmMusicArtists) CollectionsKt.firstOrNull(this.musicItem.getArtists());
                String name2 = filmMusicArtists != null ? filmMusicArtists.getName() : null;
                long duration2 = this.musicItem.getDuration();
                StringBuilder builder2 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name2, " == ", this.keyword, ", ");
                // duration2 is a long and is appended as digits, for example 180000, with no unit
                // conversion.
                builder2.append(duration2);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder2);
            case 2:
                String name3 = this.musicItem.getName();
                long duration3 = this.musicItem.getDuration();
                StringBuilder builder3 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name3, " == ", this.keyword, ", ");
                builder3.append(duration3);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder3);
            default:
                // Every variant not listed above is handled here. It uses the same first-artist
                // lookup as case 1, so no artists again means name4 is null.
                FilmMusicArtists filmMusicArtists2 = (FilmMusicArtists) CollectionsKt.firstOrNull(this.musicItem.getArtists());
                String name4 = filmMusicArtists2 != null ? filmMusicArtists2.getName() : null;
                long duration4 = this.musicItem.getDuration();
                StringBuilder builder4 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name4, " == ", this.keyword, ", ");
                builder4.append(duration4);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder4);
        }
    }
}
