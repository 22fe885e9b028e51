/*
 * On invoke(), produces a log message that sets one field of a music item against the keyword,
 * then appends the item's interval and the id. The constructor only stores the item, keyword, id
 * and variant, so the item is read when invoke() runs. The variant picks the field. Cases 0, 2, 4
 * and 6 use the song name. Cases 1, 3 and 5 and the default branch use the first singer's name.
 */
package app.island;

import io.belvinor.android.box.data.QQFilmMusicItem;
import io.belvinor.android.box.data.QQFilmMusicSinger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class QQFilmMusicLyricLog implements Function0 {
    /**
     * The caller chooses this value. Values from 0 to 6 hit explicit cases, and anything else,
     * negatives included, goes to the default branch.
     */
    public final int variant;
    public final QQFilmMusicItem musicItem;
    public final String keyword;
    public final long id;

    public QQFilmMusicLyricLog(QQFilmMusicItem qQFilmMusicItem, String str, long j, int i) {
        this.variant = i;
        this.musicItem = qQFilmMusicItem;
        this.keyword = str;
        this.id = j;
    }

    @Override
    public final Object invoke() {
        // For example, variant 4 logs getSongname(), while variant 7 or -2 falls to default and
        // logs the first singer's name. Even or odd therefore predicts the field only for 0 to 6.
        switch (this.variant) {
            case 0:
                String songname = this.musicItem.getSongname();
                // getInterval() supplies the number appended after the compared pair. It is a long
                // and is written as digits with no unit conversion, so 240 stays 240.
                long interval = this.musicItem.getInterval();
                StringBuilder builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname, " == ", this.keyword, ", ");
                builder.append(interval);
                // The id and the builder are passed to a helper, and its return value becomes the
                // message.
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder);
            case 1:
                // getSinger() returns a list, and firstOrNull takes its first entry, or null when
                // the list is empty.
                QQFilmMusicSinger qQFilmMusicSinger = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.musicItem.getSinger());
                // A missing singer leaves name null. The null is passed on as is, and the message
                // is still built.
                String name = qQFilmMusicSinger != null ? qQFilmMusicSinger.getName() : null;
                long interval2 = this.musicItem.getInterval();
                StringBuilder builder2 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name, " == ", this.keyword, ", ");
                builder2.append(interval2);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder2);
            case 2:
                String songname2 = this.musicItem.getSongname();
                long interval3 = this.musicItem.getInterval();
                StringBuilder builder3 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname2, " == ", this.keyword, ", ");
                builder3.append(interval3);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder3);
            case 3:
                QQFilmMusicSinger qQFilmMusicSinger2 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.musicItem.getSinger());
                String name2 = qQFilmMusicSinger2 != null ? qQFilmMusicSinger2.getName() : null;
                long interval4 = this.musicItem.getInterval();
                StringBuilder builder4 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name2, " == ", this.keyword, ", ");
                builder4.append(interval4);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder4);
            case 4:
                String songname3 = this.musicItem.getSongname();
                long interval5 = this.musicItem.getInterval();
                StringBuilder builder5 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname3, " == ", this.keyword, ", ");
                builder5.append(interval5);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder5);
            case 5:
                QQFilmMusicSinger qQFilmMusicSinger3 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.musicItem.getSinger());
                String name3 = qQFilmMusicSinger3 != null ? qQFilmMusicSinger3.getName() : null;
                long interval6 = this.musicItem.getInterval();
                StringBuilder builder6 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name3, " == ", this.keyword, ", ");
                builder6.append(interval6);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder6);
            case 6:
                String songname4 = this.musicItem.getSongname();
                long interval7 = this.musicItem.getInterval();
                StringBuilder builder7 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songname4, " == ", this.keyword, ", ");
                builder7.append(interval7);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder7);
            default:
                // This branch is reached for every variant not listed above, including 7 and up
                // and all negatives. It does the same first-singer lookup as the odd cases.
                QQFilmMusicSinger qQFilmMusicSinger4 = (QQFilmMusicSinger) CollectionsKt.firstOrNull(this.musicItem.getSinger());
                String name4 = qQFilmMusicSinger4 != null ? qQFilmMusicSinger4.getName() : null;
                long interval8 = this.musicItem.getInterval();
                StringBuilder builder8 = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", name4, " == ", this.keyword, ", ");
                builder8.append(interval8);
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.id, " == ", builder8);
        }
    }
}
