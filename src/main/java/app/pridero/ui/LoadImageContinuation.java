/*
 * Builds a Coil ImageRequest for an icon item and stores it in a Compose state, where a reader of
 * that state can load it. The source is the item's imageFilePath when non-empty; otherwise it is
 * the item's base64 image decoded into a Bitmap. All of this runs inside invokeSuspend without
 * suspending, so decoding happens on whatever dispatcher the launching coroutine uses.
 */
package app.pridero.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import androidx.compose.runtime.MutableState;

import java.io.File;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeInstallIconItem $source;
    public final Context $context;
    public final MutableState $imageState;

    public LoadImageContinuation(ThemeInstallIconItem themeInstallIconItem, Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$source = themeInstallIconItem;
        this.$context = context;
        this.$imageState = mutableState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Context context = this.$context;
        MutableState mutableState = this.$imageState;
        return new LoadImageContinuation(this.$source, context, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        LoadImageContinuation continuation = (LoadImageContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        AppUtils.throwOnFailure(object);
        ThemeInstallIconItem source = this.$source;
        // imageFilePath is read directly as a field, so a null value would throw here instead of
        // taking the fallback.
        int length = source.imageFilePath.length();
        Context context = this.$context;
        ImageRequest request;
        // Without a picked file, fall back to the embedded base64 image
        if (length == 0) {
            // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw
            // IllegalArgumentException, and bytes that are not an image make decodeByteArray
            // return null.
            byte[] bytes = Base64.decode(source.getBase64Image(), 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(drawable);
            request = builder.build();
        } else {
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            // The file is not opened here: the path is only wrapped in a File and read when the
            // request is executed.
            builder.data(new File(source.imageFilePath));
            request = builder.build();
        }
        this.$imageState.setValue(request);
        return Unit.INSTANCE;
    }
}
