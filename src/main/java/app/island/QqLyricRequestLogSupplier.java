/*
 * Builds a lyric-request log line for a QQFilmMusicItem when invoked, placing the item's song
 * name, first singer and interval beside the searched title, artist and duration. All four kind
 * branches run the same steps, so the value of kind does not change the output. The builder is
 * filled by helpers in stages, and the final helper's result is returned.
 */
package app.island;

import io.belvinor.android.box.data.QQFilmMusicItem;
import io.belvinor.android.box.data.QQFilmMusicSinger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class QqLyricRequestLogSupplier implements Function0 {
    public final int kind;
    /**
     * These are the searched values the item is logged against; duration is added only at the last
     * step.
     */
    public final String artist;
    public final long duration;
    public final QQFilmMusicItem item;
    public final String title;

    public QqLyricRequestLogSupplier(QQFilmMusicItem qQFilmMusicItem, String str, String str2, long j, int i) {
        this.kind = i;
        this.item = qQFilmMusicItem;
        this.title = str;
        this.artist = str2;
        this.duration = j;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        switch (this.kind) {
            case 0:
                String songname = this.item.getSongname();
                // firstOrNull gives null for an empty singer list and the name then stays null, so
                // an item without singers still logs.
                QQFilmMusicSinger qQFilmMusicSinger = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.item.getSinger());
                String singerName = qQFilmMusicSinger != null ? qQFilmMusicSinger.getName() : null;
                long interval = this.item.getInterval();
                builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname, " == ", this.title, ", ");
                androidx.databinding.OooO00o_2.OooOo(builder, singerName, " == ", this.artist, "   ");
                // The item's interval is appended last in the builder, before the return step adds
                // the searched duration.
                builder.append(interval);
                break;
            case 1:
                String songname2 = this.item.getSongname();
                // Same steps as kind 0.
                QQFilmMusicSinger qQFilmMusicSinger2 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.item.getSinger());
                String singerName2 = qQFilmMusicSinger2 != null ? qQFilmMusicSinger2.getName() : null;
                long interval2 = this.item.getInterval();
                builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname2, " == ", this.title, ", ");
                androidx.databinding.OooO00o_2.OooOo(builder, singerName2, " == ", this.artist, "   ");
                builder.append(interval2);
                break;
            case 2:
                String songname3 = this.item.getSongname();
                // Same steps as kind 0.
                QQFilmMusicSinger qQFilmMusicSinger3 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.item.getSinger());
                String singerName3 = qQFilmMusicSinger3 != null ? qQFilmMusicSinger3.getName() : null;
                long interval3 = this.item.getInterval();
                builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname3, " == ", this.title, ", ");
                androidx.databinding.OooO00o_2.OooOo(builder, singerName3, " == ", this.artist, "   ");
                builder.append(interval3);
                break;
            default:
                String songname4 = this.item.getSongname();
                // Same steps as kind 0, used for any kind other than 0, 1 and 2.
                QQFilmMusicSinger qQFilmMusicSinger4 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.item.getSinger());
                String singerName4 = qQFilmMusicSinger4 != null ? qQFilmMusicSinger4.getName() : null;
                long interval4 = this.item.getInterval();
                builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname4, " == ", this.title, ", ");
                androidx.databinding.OooO00o_2.OooOo(builder, singerName4, " == ", this.artist, "   ");
                builder.append(interval4);
                break;
        }
        // The stored duration, not the item's interval, is passed here together with the builder.
        return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.duration, " == ", builder);
    }
}
