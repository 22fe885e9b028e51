/*
 * Coroutine body that updates channel importance for two lists of package names on the service.
 * Packages in packagesAdded are set with false. The stored minus-list setting is then cleared.
 * Packages in packagesRemoved are set with the enabled flag. invoke creates a new instance for the
 * continuation and runs the body straight through. There is no suspension point, so every update
 * is applied before Unit is returned.
 */
package app.music.notification;

import io.belvinor.android.box.service.NotificationMusicListenerService;

import java.util.ArrayList;
import java.util.Iterator;

import app.widget4.AppSettings;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ReceiverAppsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Applied only to the packagesRemoved entries. The packagesAdded entries always receive false.
     */
    public final boolean enabled;
    public final ArrayList packagesAdded;
    public final ArrayList packagesRemoved;
    public final NotificationMusicListenerService service;

    public ReceiverAppsUpdater(ArrayList arrayList, ArrayList arrayList2, NotificationMusicListenerService notificationMusicListenerService, boolean z, Continuation continuation) {
        super(2, continuation);
        this.packagesAdded = arrayList;
        this.packagesRemoved = arrayList2;
        this.service = notificationMusicListenerService;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Reuses the same list objects rather than copies, so changes made to them before the body
        // runs are seen.
        return new ReceiverAppsUpdater(this.packagesAdded, this.packagesRemoved, this.service, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReceiverAppsUpdater receiverAppsUpdater = (ReceiverAppsUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        receiverAppsUpdater.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // Each element is cast to String, so a non-String entry fails with ClassCastException
        // partway through the loop.
        Iterator it = this.packagesAdded.iterator();
        while (it.hasNext()) {
            NotificationMusicListenerService.setChannelImportance(this.service, (String) it.next(), false);
        }
        // The setting is cleared after the first list and before the second. If the first loop
        // throws, it is not cleared.
        AppSettings.putSetting("key_dynamic_island_notification_receivership_app_packages_minus", "");
        Iterator it2 = this.packagesRemoved.iterator();
        while (it2.hasNext()) {
            // An empty list skips this loop, leaving only the first loop's updates and the cleared
            // setting.
            NotificationMusicListenerService.setChannelImportance(this.service, (String) it2.next(), this.enabled);
        }
        return Unit.INSTANCE;
    }
}
