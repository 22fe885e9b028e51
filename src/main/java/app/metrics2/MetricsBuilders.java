/*
 * Static helpers around the android.media.metrics builders: they create NetworkEvent,
 * PlaybackMetrics and TrackChangeEvent builders and set single fields on them. The with methods
 * return the builder for chaining and fix the player name to "ExoPlayerLib" and the version to
 * "2.19.1". The apply methods set one value and return nothing. These platform classes need API
 * level 31, so callers must check the SDK version before use.
 */
package app.metrics2;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class MetricsBuilders {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder _this) {
        return _this.setPlayerName("ExoPlayerLib");
    }

    /**
     * The argument is the track type, passed straight to the builder constructor.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    public static void applyStreamType(PlaybackMetrics.Builder _this, int i) {
        _this.setStreamType(i);
    }

    /**
     * The duration is taken in milliseconds.
     */
    public static void applyMediaDuration(PlaybackMetrics.Builder _this, long durationMillis) {
        _this.setMediaDurationMillis(durationMillis);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder _this, int i) {
        _this.setChannelCount(i);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder _this, int i) {
        _this.setPlaybackType(i);
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder _this) {
        return _this.setPlayerVersion("2.19.1");
    }
}
