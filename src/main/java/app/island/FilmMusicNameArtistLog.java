/*
 * When invoked, builds a log message that sets the item's name against the keyword and its first
 * artist's name against the suffix string. Unlike the other lyric log suppliers here, it adds no
 * duration and no id.
 */
package app.island;

import io.belvinor.android.box.data.FilmMusicArtists;
import io.belvinor.android.box.data.FilmMusicItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FilmMusicNameArtistLog implements Function0 {
    public final int variant;
    public final FilmMusicItem musicItem;
    public final String keyword;
    public final String suffix;

    public FilmMusicNameArtistLog(FilmMusicItem filmMusicItem, String str, String str2, int i) {
        this.variant = i;
        this.musicItem = filmMusicItem;
        this.keyword = str;
        this.suffix = str2;
    }

    @Override
    public final Object invoke() {
        String name;
        String str;
        // Both branches load the same pair of values. The variant only picks which branch assigns
        // name and str before the single shared return.
        switch (this.variant) {
            case 0:
                name = this.musicItem.getName();
                FilmMusicArtists filmMusicArtists = (FilmMusicArtists) CollectionsKt.firstOrNull(this.musicItem.getArtists());
                // With no artists, firstOrNull yields null and str stays null.
                str = filmMusicArtists != null ? filmMusicArtists.getName() : null;
                break;
            default:
                FilmMusicItem filmMusicItem = this.musicItem;
                name = filmMusicItem.getName();
                FilmMusicArtists filmMusicArtists2 = (FilmMusicArtists) CollectionsKt.firstOrNull(filmMusicItem.getArtists());
                str = filmMusicArtists2 != null ? filmMusicArtists2.getName() : null;
                break;
        }
        // A helper gets the builder seeded with the name/keyword pair, plus the artist/suffix
        // pair. The helper's result is returned as the message.
        return androidx.databinding.OooO00o_2.OooOO0(androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name, " == ", this.keyword, ", "), str, " == ", this.suffix);
    }
}
