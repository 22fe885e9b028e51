/*
 * Saves a bitmap as a full-quality JPEG in the picture cache, named after the service's current
 * track, then stores the save result on the service and publishes it. invoke makes a fresh copy
 * bound to the given continuation and runs invokeSuspend at once. The body has no suspension
 * point, so all work is done before invoke returns Unit. musicName is read when the body runs, not
 * when the object is built.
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

public final class BitmapFileSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final NotificationMusicListenerService service;
    public final int size;

    public BitmapFileSaver(Bitmap bitmap, NotificationMusicListenerService notificationMusicListenerService, int i, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.service = notificationMusicListenerService;
        this.size = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance carrying the same bitmap, service and size, tied to the
        // continuation passed in.
        return new BitmapFileSaver(this.bitmap, this.service, this.size, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BitmapFileSaver bitmapFileSaver = (BitmapFileSaver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        bitmapFileSaver.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // File name example: musicName "AC/DC" gives PIC_AC_DC.jpeg, and a null name gives
        // PIC_null.jpeg. Tracks whose cleaned names match map to the same path.
        File resolveChild = NetworkConverterUtils.resolveChild(MediaStorage.getPicCacheDirectory(), "PIC_" + fileNamePart(this.service.musicName) + ".jpeg");
        NotificationMusicListenerService notificationMusicListenerService = this.service;
        notificationMusicListenerService.pendingTitle = GlideImageEngine.saveBitmapToFile(this.bitmap, resolveChild, 100);
        // Runs after pendingTitle is assigned, so the publish call receives the value just
        // returned by the save.
        NotificationMusicListenerService.publishMediaInfo(notificationMusicListenerService, notificationMusicListenerService.pendingTitle);
        return Unit.INSTANCE;
    }

    private static String fileNamePart(String name) {
        // String.valueOf turns null into "null", and both separators become underscores so the
        // result stays one name inside the cache directory.
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }
}
