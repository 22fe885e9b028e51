/*
 * Builds a lyric-search log line for a MiguFilmMusicItem when invoked, placing item fields beside
 * the searched title and duration. Kind 0 uses the song name and any other kind uses the singer.
 * The item's duration is appended, then the stored duration is passed with the builder to a final
 * helper, whose result is returned.
 */
package app.island;

import io.belvinor.android.box.data.MiguFilmMusicItem;

import kotlin.jvm.functions.Function0;

public final class MiguSearchLogSupplier implements Function0 {
    public final int kind;
    public final long duration;
    public final MiguFilmMusicItem item;
    public final String title;

    public MiguSearchLogSupplier(MiguFilmMusicItem miguFilmMusicItem, String str, long j, int i) {
        kind = i;
        item = miguFilmMusicItem;
        title = str;
        duration = j;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        switch (kind) {
            case 0:
                String songName = item.getSongName();
                long duration = item.getDuration();
                builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", songName, " == ", title, ", ");
                builder.append(duration);
                break;
            default:
                String singer = item.getSinger();
                long duration2 = item.getDuration();
                builder = androidx.compose.material3.OooO00o_2.OooOo0o("requestLyric searchMusic ", singer, " == ", title, ", ");
                builder.append(duration2);
                break;
        }
        // duration here is the field, not the branch locals, which are out of scope after the
        // switch.
        return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(duration, " == ", builder);
    }
}
