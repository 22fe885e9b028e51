/*
 * Live wallpaper engine that plays a video from a stored path on the wallpaper surface. onCreate
 * registers a receiver for path-update broadcasts, and onDestroy removes it, so the two must be
 * paired. onSurfaceCreated builds, prepares and starts a new player, swapping it in for any
 * earlier one. onVisibilityChanged resumes or pauses that player. The player field is shared by
 * these callbacks and by the receiver, which gets this engine.
 */
package app.wallpaper;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import io.belvinor.android.box.service.livewapper.BoxWallpaperService;
import io.belvinor.android.box.service.livewapper.BoxWallpaperService$WallpaperEngine$VideoPathReceiver;



import app.accessibility.StringLogMessage;

import app.widget4.AppSettings;

import app.errors.AppUtils;

import kotlin.Unit;

import app.ads.LazyMessageSupplier;

public final class LiveWallpaperEngine extends WallpaperService.Engine {
    public static final int MODE_NONE;
    /**
     * Null until a surface is created successfully. After a failed setup it still holds the
     * previous player, if any.
     */
    public MediaPlayer player;
    public final BoxWallpaperService service;
    public final BoxWallpaperService$WallpaperEngine$VideoPathReceiver videoPathReceiver = new BoxWallpaperService$WallpaperEngine$VideoPathReceiver(this);

    public LiveWallpaperEngine(BoxWallpaperService service) {
        // WallpaperService.Engine is an inner class and needs the enclosing service
        service.super();
        this.service = service;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        IntentFilter intentFilter = new IntentFilter("io.belvinor.android.box.service.ACTION_VIDEO_PATH_UPDATED");
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts from this app reach
        // the receiver.
        ContextCompat.registerReceiver(this.service, this.videoPathReceiver, intentFilter, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaPlayer mediaPlayer = this.player;
        // stop is called only while playing. reset and release follow whenever a player exists.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            MediaPlayer mediaPlayer2 = this.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.stop();
            }
        }
        MediaPlayer mediaPlayer3 = this.player;
        if (mediaPlayer3 != null) {
            mediaPlayer3.reset();
        }
        MediaPlayer mediaPlayer4 = this.player;
        if (mediaPlayer4 != null) {
            mediaPlayer4.release();
        }
        // Unregisters the receiver added in onCreate. Unregistering one that was never registered
        // throws IllegalArgumentException.
        this.service.unregisterReceiver(this.videoPathReceiver);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        Object failure;
        MediaPlayer mediaPlayer = null;
        try {
            // The path is read anew on each surface creation, so a changed setting takes effect
            // the next time a surface appears.
            String str = (String) AppSettings.getSetting("", "key_live_wallpaper_video_path");
            app.prefs2.AppUtils.setLogTag(null, new StringLogMessage(str, 15));
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(str);
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(0));
            mediaPlayer.setLooping(false);
            // Without a surface the player still prepares and starts, but it has nothing to draw
            // on.
            if ((surfaceHolder != null ? surfaceHolder.getSurface() : null) != null) {
                mediaPlayer.setSurface(surfaceHolder.getSurface());
            }
            // prepare is synchronous, so the calling thread waits until the source is ready or an
            // exception is thrown.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The old player is released only after the new one has started, keeping the field
            // unchanged if any earlier step fails.
            MediaPlayer previous = this.player;
            if (previous != null) {
                previous.release();
            }
            this.player = mediaPlayer;
            failure = Unit.INSTANCE;
        } catch (Throwable e) {
            // Frees the half-built player on failure. The stored player is left untouched.
            if (mediaPlayer != null && mediaPlayer != this.player) {
                mediaPlayer.release();
            }
            failure = AppUtils.failure(e);
        }
        // Only a failed outcome yields an exception, which is printed and not rethrown.
        Throwable a = failure instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) failure).exception : null;
        if (a != null) {
            a.printStackTrace();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // Logs the visibility change through a lazy supplier given the flag and this engine.
        app.prefs2.AppUtils.setLogTag(null, new LazyMessageSupplier(z, this, 2));
        if (z) {
            MediaPlayer mediaPlayer = this.player;
            // Resumes only a player that exists and is not already playing. Becoming visible with
            // no player does nothing.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.player;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                    return;
                }
                return;
            }
            return;
        }
        MediaPlayer mediaPlayer3 = this.player;
        if (mediaPlayer3 != null) {
            // Pausing happens whenever the wallpaper is hidden and a player exists.
            mediaPlayer3.pause();
        }
    }

    static {
        MODE_NONE = 0;
    }
}
