/*
 * Supplies a log message on demand from a captured timestamp and a target object whose type
 * depends on tag. Tag 0 treats the target as an IpodMusicPlayDetailFragment and reports position,
 * duration and their ratio. Any other tag treats it as a BaseHitokotoWidget and delegates to
 * formatRequestLog.
 */
package app.music.detail;

import io.belvinor.android.box.widget.hitokoto.BaseHitokotoWidget;

import kotlin.jvm.functions.Function0;

public final class MusicStatusLambda implements Function0 {
    public final int tag;
    public final long timestamp;
    public final Object playlist;

    public MusicStatusLambda(int tag, long timestamp, Object playlist) {
        this.tag = tag;
        this.timestamp = timestamp;
        this.playlist = playlist;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                {
                    long position = ((IpodMusicPlayDetailFragment) this.playlist).currentPosition;
                    long duration = ((IpodMusicPlayDetailFragment) this.playlist).musicDuration;
                    StringBuilder sb = androidx.compose.material3.OooO00o_2.OooOOo(this.timestamp,
                            "updateMusicPositionUI updateMusicPosition ", " ");
                    sb.append(position);
                    androidx.databinding.OooO00o_2.appendWrapped(sb, " ", duration, " ");
                    // Float division means a zero duration gives NaN or Infinity rather than an
                    // exception.
                    return sb.append(((float) position) / ((float) duration)).toString();
                }
        }
        return BaseHitokotoWidget.formatRequestLog(this.timestamp, (BaseHitokotoWidget) this.playlist);
    }
}
