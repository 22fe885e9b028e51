/*
 * Captures whatever drawable an ImageView currently shows, renders it into a square bitmap, saves
 * it as a JPEG in the picture cache named after the service's track, and publishes the save
 * result. invoke creates a new instance for the continuation and runs invokeSuspend inline. The
 * body never suspends, so the image is read, saved and published before invoke returns Unit. The
 * service's musicName and pendingTitle are read and written directly on the shared service object.
 */
package app.music.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.belvinor.android.box.service.NotificationMusicListenerService;

import app.errors.AppUtils;

import app.widget4.GlideImageEngine;
import app.widget4.MediaStorage;

import app.bundle.BaseHelper;

import app.history.NetworkConverterUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ImageArtworkLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final NotificationMusicListenerService service;
    public final int size;

    public ImageArtworkLoader(ImageView imageView, NotificationMusicListenerService notificationMusicListenerService, int i, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.service = notificationMusicListenerService;
        this.size = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured view, service and size into a fresh instance bound to the new
        // continuation.
        return new ImageArtworkLoader(this.imageView, this.service, this.size, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageArtworkLoader imageArtworkLoader = (ImageArtworkLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        imageArtworkLoader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // The drawable is taken at run time, so a view updated after this object was built
        // contributes its newer image.
        Drawable drawable = this.imageView.getDrawable();
        NotificationMusicListenerService notificationMusicListenerService = this.service;
        // Both sides are 120 dp, converted to pixels against the service as context, so the saved
        // artwork is square regardless of the drawable's own shape.
        Bitmap drawableToBitmap = NotificationMusicListenerService.drawableToBitmap(drawable, BaseHelper.dipIntToPx(notificationMusicListenerService, 120), BaseHelper.dipIntToPx(notificationMusicListenerService, 120));
        // The file name comes from musicName with path separators replaced. For example, "x/y"
        // gives PIC_x_y.jpeg. Quality 100 is passed to the save.
        notificationMusicListenerService.pendingTitle = GlideImageEngine.saveBitmapToFile(drawableToBitmap, NetworkConverterUtils.resolveChild(MediaStorage.getPicCacheDirectory(), "PIC_" + fileNamePart(notificationMusicListenerService.musicName) + ".jpeg"), 100);
        // pendingTitle is set on the line above, so this publishes the newly saved value.
        NotificationMusicListenerService.publishMediaInfo(notificationMusicListenerService, notificationMusicListenerService.pendingTitle);
        return Unit.INSTANCE;
    }

    private static String fileNamePart(String name) {
        // String.valueOf maps null to "null"; the '/' and '\' replacements keep the name a single
        // path segment.
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }
}
