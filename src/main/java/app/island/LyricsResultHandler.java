/*
 * Receives a lyrics result as a Kotlin Function1, stores it on a LyricFetcher and parses it. kind
 * decides how the argument is read: 0 expects a KugouFilmMusicLrc, 1 and 2 a FilmMusicLrc, and any
 * other value except 3 a plain String. Kind 3 ignores the argument and clears the lyric. A
 * mismatched argument type fails the cast. Every branch returns Unit.
 */
package app.island;

import io.belvinor.android.box.data.FilmMusicLrc;
import io.belvinor.android.box.data.KugouFilmMusicLrc;

import app.core2.MultiCallback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.prefs2.AppUtils;

public final class LyricsResultHandler implements Function1 {
    public final int kind;
    public final LyricFetcher lyricsManager;

    public LyricsResultHandler(LyricFetcher lyricFetcher, int i) {
        kind = i;
        lyricsManager = lyricFetcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                String lyrics = ((KugouFilmMusicLrc) obj).getLyrics();
                // The parser is built from the fetcher's lyric field after updateLyric, not from
                // the raw value, so any change updateLyric makes is what gets parsed.
                this.lyricsManager.updateLyric(lyrics);
                String str = this.lyricsManager.lyric;
                MultiCallback xCallback = new MultiCallback(str);
                // The new MultiCallback replaces the fetcher's callback before parsing, so the old
                // one is dropped even if parsing fails.
                this.lyricsManager.callback = xCallback;
                xCallback.parseLyrics();
                // The number passed to LyricRequestLog differs by branch: kind 0 uses 3, kinds 1
                // and 2 use their own number, and the String branch uses 0.
                AppUtils.setLogTag(null, new LyricRequestLog(this.lyricsManager, 3));
                break;
            case 1:
                String lyric = ((FilmMusicLrc) obj).getLyric();
                this.lyricsManager.updateLyric(lyric);
                String str2 = this.lyricsManager.lyric;
                MultiCallback xCallback2 = new MultiCallback(str2);
                this.lyricsManager.callback = xCallback2;
                xCallback2.parseLyrics();
                AppUtils.setLogTag(null, new LyricRequestLog(this.lyricsManager, 1));
                break;
            case 2:
                String lyric2 = ((FilmMusicLrc) obj).getLyric();
                this.lyricsManager.updateLyric(lyric2);
                String str3 = this.lyricsManager.lyric;
                MultiCallback xCallback3 = new MultiCallback(str3);
                this.lyricsManager.callback = xCallback3;
                xCallback3.parseLyrics();
                AppUtils.setLogTag(null, new LyricRequestLog(this.lyricsManager, 2));
                break;
            case 3:
                // Clearing sets an empty lyric and drops the callback, without creating a parser
                // or logging.
                this.lyricsManager.updateLyric("");
                this.lyricsManager.callback = null;
                break;
            default:
                String str4 = (String) obj;
                this.lyricsManager.updateLyric(str4);
                String str5 = this.lyricsManager.lyric;
                MultiCallback xCallback4 = new MultiCallback(str5);
                this.lyricsManager.callback = xCallback4;
                xCallback4.parseLyrics();
                AppUtils.setLogTag(null, new LyricRequestLog(this.lyricsManager, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
