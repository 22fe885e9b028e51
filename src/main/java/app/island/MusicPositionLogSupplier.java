/*
 * Builds an "updateMusicPosition" log line from the static LyricFetcher.isEnabled() flag, the
 * owner's artist and tag. Kind 0 concatenates these directly. Kinds 1 and 2 pass the tag with the
 * markers "  2" and "  3" to Helpers.appendTwoStrings.
 */
package app.island;

import kotlin.jvm.functions.Function0;
import app.util.Helpers;

public final class MusicPositionLogSupplier implements Function0 {
    public final int kind;
    public final LyricFetcher owner;
    public final String tag;

    public MusicPositionLogSupplier(LyricFetcher lyricFetcher, String str, int i) {
        this.kind = i;
        this.owner = lyricFetcher;
        this.tag = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // isEnabled is static, so getClass() is the first use of owner; a null owner
                // throws here.
                this.owner.getClass();
                return "updateMusicPosition " + LyricFetcher.isEnabled() + " " + this.owner.artist + " " + this.tag;
            case 1:
                this.owner.getClass();
                return Helpers.appendTwoStrings(new StringBuilder("updateMusicPosition ").append(LyricFetcher.isEnabled()).append(" ").append(this.owner.artist).append(" "), this.tag, "  2");
            default:
                this.owner.getClass();
                return Helpers.appendTwoStrings(new StringBuilder("updateMusicPosition ").append(LyricFetcher.isEnabled()).append(" ").append(this.owner.artist).append(" "), this.tag, "  3");
        }
    }
}
