/*
 * Builds one of two session-callback log lines from a playback state and the service's current
 * controller and package name. The text is produced only when invoke runs, so it reflects the
 * service's fields at logging time.
 */
package app.music.notification;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

import io.belvinor.android.box.service.NotificationMusicListenerService;

import kotlin.jvm.functions.Function0;

public final class PlaybackStateLogSupplier implements Function0 {
    /**
     * Kind 0 chooses the short "registerSessionCallbacks 2" form. Every other value chooses the
     * onPlaybackStateChanged form.
     */
    public final int kind;
    public final PlaybackState state;
    public final NotificationMusicListenerService service;

    public PlaybackStateLogSupplier(PlaybackState playbackState, NotificationMusicListenerService notificationMusicListenerService, int i) {
        this.kind = i;
        this.state = playbackState;
        this.service = notificationMusicListenerService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NotificationMusicListenerService notificationMusicListenerService = this.service;
                MediaController mediaController = notificationMusicListenerService.currentController;
                String str = notificationMusicListenerService.musicPackageName;
                PlaybackState playbackState = this.state;
                // A null state prints as "null" twice: once for the object and once for the
                // missing state code.
                return "registerSessionCallbacks 2 " + playbackState + "  " + mediaController + " " + str + " " + (playbackState != null ? Integer.valueOf(playbackState.getState()) : null);
            default:
                NotificationMusicListenerService notificationMusicListenerService2 = this.service;
                String str2 = notificationMusicListenerService2.musicName;
                MediaController mediaController2 = notificationMusicListenerService2.currentController;
                String str3 = notificationMusicListenerService2.musicPackageName;
                PlaybackState playbackState2 = this.state;
                // State 3 is PlaybackState.STATE_PLAYING. A null state counts as not playing, so
                // the line ends in false.
                boolean z = playbackState2 != null && playbackState2.getState() == 3;
                // Example: a playing state, musicName "Song" and package "p" end with " Song
                // <controller> p true".
                return "registerSessionCallbacks onPlaybackStateChanged state=" + playbackState2 + " " + str2 + "  " + mediaController2 + " " + str3 + " " + z;
        }
    }
}
