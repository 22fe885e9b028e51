/*
 * Writes a bitmap to the picture cache under a name built from the service's musicName, keeps what
 * GlideImageEngine.saveBitmapToFile returns in the service's pendingTitle, and passes that value
 * to publishMediaInfo. As a coroutine body, invoke creates a new instance for the supplied
 * continuation and runs invokeSuspend directly. With no suspension point inside, the whole save
 * and publish finish before Unit comes back. Both service fields are shared with any other code
 * touching the same service.
 */
package app.music.notification;

import android.graphics.Bitmap;

import io.belvinor.android.box.service.NotificationMusicListenerService;

import java.io.File;

import app.widget4.GlideImageEngine;
import app.widget4.MediaStorage;

import app.history.NetworkConverterUtils;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BitmapFileSaverV2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final NotificationMusicListenerService service;
    public final int size;

    public BitmapFileSaverV2(Bitmap bitmap, NotificationMusicListenerService notificationMusicListenerService, int i, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.service = notificationMusicListenerService;
        this.size = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Rebuilds the lambda around the new continuation so the captured bitmap, service and size
        // are reused unchanged.
        return new BitmapFileSaverV2(this.bitmap, this.service, this.size, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BitmapFileSaverV2 bitmapFileSaverV2 = (BitmapFileSaverV2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        bitmapFileSaverV2.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // Worked example: musicName "a\b" becomes PIC_a_b.jpeg under the picture cache directory.
        // A null musicName yields PIC_null.jpeg.
        File resolveChild = NetworkConverterUtils.resolveChild(MediaStorage.getPicCacheDirectory(), "PIC_" + fileNamePart(this.service.musicName) + ".jpeg");
        NotificationMusicListenerService notificationMusicListenerService = this.service;
        // The value 100 is the quality passed to the save call. The returned value replaces any
        // earlier pendingTitle.
        notificationMusicListenerService.pendingTitle = GlideImageEngine.saveBitmapToFile(this.bitmap, resolveChild, 100);
        NotificationMusicListenerService.publishMediaInfo(notificationMusicListenerService, notificationMusicListenerService.pendingTitle);
        return Unit.INSTANCE;
    }

    private static String fileNamePart(String name) {
        // Replaces both path separators with underscores, so a track name cannot add directory
        // levels to the cache path.
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }
}
