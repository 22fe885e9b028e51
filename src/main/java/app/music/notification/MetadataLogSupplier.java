/*
 * Builds a playback-state log line only when invoked, so the string work runs only if a logger
 * asks for it.
 */
package app.music.notification;

import android.media.MediaMetadata;

import kotlin.jvm.functions.Function0;

public final class MetadataLogSupplier implements Function0 {
    public final MediaMetadata metadata;
    public final boolean playing;
    public final long position;
    public final String sourceTag;

    public MetadataLogSupplier(boolean z, String str, long j, MediaMetadata mediaMetadata) {
        this.playing = z;
        this.sourceTag = str;
        this.position = j;
        this.metadata = mediaMetadata;
    }

    @Override
    public final Object invoke() {
        // metadata must be non-null here. A missing MEDIA_ID prints as "null".
        String str = this.metadata.getString("android.media.metadata.MEDIA_ID");
        // Example: playing true, tag "A", position 1200 and id "m1" give "onPlaybackStateChanged
        // emit true A 1200 m1".
        return "onPlaybackStateChanged emit " + this.playing + " " + this.sourceTag + " " + this.position + " " + str;
    }
}
