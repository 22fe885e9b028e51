/*
 * Completion listener whose behaviour depends on a mode value. Mode 0 only reads
 * LiveWallpaperEngine.MODE_NONE, so nothing happens when a video finishes.
 */
package app.wallpaper;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public VideoCompletionListener(int mode) {
        this.mode = mode;
    }

    private final void onPlayerEvent(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                // Reading the constant changes no state. Other modes fall through the switch with
                // no action.
                int i = LiveWallpaperEngine.MODE_NONE;
                break;
        }
    }
}
