/*
 * Lazily builds a share-music log line: a fixed prefix picked by kind, joined to one field of the
 * ShareMusicInfo.
 */
package app.music.notification;

import app.sharemusic.ShareMusicInfo;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.StringConcat;

public final class ShareMusicFlowLabel implements Function0 {
    public final int kind;
    public final ShareMusicInfo info;

    public ShareMusicFlowLabel(ShareMusicInfo shareMusicInfo, int i) {
        this.kind = i;
        this.info = shareMusicInfo;
    }

    @Override
    public final Object invoke() {
        String str;
        String str2;
        switch (this.kind) {
            case 0:
                // Kind 0 logs the song, 1 the artist, 2 the cover. Every other value, including
                // negatives, logs shareRef.
                str = this.info.getSong();
                str2 = "shareMusicFlow->目前播放音乐：";
                break;
            case 1:
                str = this.info.getArtist();
                str2 = "shareMusicFlow->艺术家：";
                break;
            case 2:
                str = this.info.getCover();
                str2 = "shareMusicFlow->封面：";
                break;
            default:
                str = this.info.getShareRef();
                str2 = "shareMusicFlow->应用：";
                break;
        }
        // The getter runs at invoke time, so the line shows the info's current field value.
        return StringConcat.concat(str2, str);
    }
}
