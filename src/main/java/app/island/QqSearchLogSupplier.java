/*
 * Builds a lyric-search log line for a QQFilmMusicItem when invoked, placing its song name and
 * first singer's name beside the searched title and artist. The four kind branches are identical,
 * so kind does not change the result. Unlike the request variant, this line includes no interval
 * or duration.
 */
package app.island;

import io.belvinor.android.box.data.QQFilmMusicItem;
import io.belvinor.android.box.data.QQFilmMusicSinger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class QqSearchLogSupplier implements Function0 {
    public final int kind;
    public final String artist;
    public final QQFilmMusicItem item;
    public final String title;

    public QqSearchLogSupplier(QQFilmMusicItem qQFilmMusicItem, String str, String str2, int i) {
        kind = i;
        item = qQFilmMusicItem;
        title = str;
        artist = str2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String songname = item.getSongname();
                // An empty singer list yields null from firstOrNull, and the ternary then passes
                // null as the name instead of failing.
                QQFilmMusicSinger qQFilmMusicSinger = (QQFilmMusicSinger) CollectionsKt.firstOrNull(item.getSinger());
                // The helper-built builder holding song and title is handed to a second helper
                // with the singer name and artist, and that helper's result is returned directly.
                return androidx.databinding.OooO00o_2.OooOO0(androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname, " == ", title, ", "), qQFilmMusicSinger != null ? qQFilmMusicSinger.getName() : null, " == ", artist);
            case 1:
                String songname2 = item.getSongname();
                // Same steps as kind 0.
                QQFilmMusicSinger qQFilmMusicSinger2 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(item.getSinger());
                return androidx.databinding.OooO00o_2.OooOO0(androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname2, " == ", title, ", "), qQFilmMusicSinger2 != null ? qQFilmMusicSinger2.getName() : null, " == ", artist);
            case 2:
                String songname3 = item.getSongname();
                // Same steps as kind 0.
                QQFilmMusicSinger qQFilmMusicSinger3 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(item.getSinger());
                return androidx.databinding.OooO00o_2.OooOO0(androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname3, " == ", title, ", "), qQFilmMusicSinger3 != null ? qQFilmMusicSinger3.getName() : null, " == ", artist);
            default:
                String songname4 = item.getSongname();
                // Same steps as kind 0, used for any kind other than 0, 1 and 2.
                QQFilmMusicSinger qQFilmMusicSinger4 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(item.getSinger());
                return androidx.databinding.OooO00o_2.OooOO0(androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname4, " == ", title, ", "), qQFilmMusicSinger4 != null ? qQFilmMusicSinger4.getName() : null, " == ", artist);
        }
    }
}
