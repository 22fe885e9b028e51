/*
 * Reacts to active media session changes by dropping the service's session callbacks, adding the
 * new controllers to its list, and registering callbacks again. The whole sequence runs under a
 * lock on this listener.
 */
package app.music.notification;

import android.media.session.MediaSessionManager;

import io.belvinor.android.box.service.NotificationMusicListenerService;

import java.util.List;

import app.widget4.DeviceUtils;

public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final NotificationMusicListenerService service;

    public SessionsChangedListener(NotificationMusicListenerService notificationMusicListenerService) {
        this.service = notificationMusicListenerService;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {
        NotificationMusicListenerService notificationMusicListenerService = this.service;
        // Locks this listener, so overlapping change events handled through it apply one at a
        // time.
        synchronized (this) {
            String systemProperty = DeviceUtils.getSystemProperty("ro.smartisan.version");
            // A null property is treated as empty, so unregistering happens whenever the property
            // is absent or blank and is skipped when it has any text.
            if ((systemProperty == null ? "" : systemProperty).length() <= 0) {
                NotificationMusicListenerService notificationMusicListenerService2 = NotificationMusicListenerService.currentInstance;
                notificationMusicListenerService.unregisterSessionCallbacks();
            }
            if (list != null) {
                // Controllers are added to whatever list the service already holds. A null list
                // adds nothing but callbacks are still registered.
                notificationMusicListenerService.mediaControllers.addAll(list);
            }
            NotificationMusicListenerService notificationMusicListenerService3 = NotificationMusicListenerService.currentInstance;
            notificationMusicListenerService.registerSessionCallbacks();
        }
    }
}
