/*
 * Reacts to toggle events by releasing the updater's audio and window, and ignores progress
 * events.
 */
package app.bluetooth3;

import android.content.Context;

import app.push.TimelineChangeListener;

public final class VolumeSettingListener implements TimelineChangeListener {
    public final String keyword;

    public final BluetoothHeadsetAlertManager updater;

    public final Context context;

    public VolumeSettingListener(String keyword, BluetoothHeadsetAlertManager updater, Context context) {
        this.keyword = keyword;
        this.updater = updater;
        this.context = context;
    }

    @Override
    public final void onProgress(int kind) {
    }

    @Override
    public final void onToggle(boolean enabled) {
        // Releases only when the toggle is off and the keyword is empty. A non-empty keyword, or
        // an enabled toggle, leaves everything running.
        if (!enabled && keyword.length() == 0) {
            updater.releaseAudioAndWindow(context);
        }
    }
}
