/*
 * Chooses the icon image source from a path state and publishes a Coil ImageRequest for it. When
 * the state's string is empty, the item's base64 image is decoded into a Bitmap and wrapped as a
 * drawable. Otherwise the path is passed on as a File. The result replaces the value of the image
 * state, so readers of that state see the new request.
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

public final class LoadStateImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must hold a String, because the length check casts it to CharSequence and the file branch
     * casts it to String.
     */
    public final MutableState $pathState;
    public final ThemeInstallIconItem $source;
    public final Context $context;
    public final MutableState $imageState;

    public LoadStateImageContinuation(MutableState mutableState, ThemeInstallIconItem themeInstallIconItem, Context context, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$pathState = mutableState;
        this.$source = themeInstallIconItem;
        this.$context = context;
        this.$imageState = mutableState2;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Context context = this.$context;
        MutableState mutableState = this.$imageState;
        return new LoadStateImageContinuation(this.$pathState, this.$source, context, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        LoadStateImageContinuation continuation = (LoadStateImageContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        AppUtils.throwOnFailure(object);
        MutableState pathState = this.$pathState;
        // A value of length 0 takes the base64 branch; any non-empty value, even one naming no
        // existing file, is passed on as a File path.
        int length = ((CharSequence) pathState.getValue()).length();
        Context context = this.$context;
        ImageRequest request;
        // Without a picked file, fall back to the embedded base64 image
        if (length == 0) {
            // If decoding fails, decodeByteArray returns a null bitmap, which is still wrapped in
            // a BitmapDrawable and set as the request data.
            byte[] bytes = Base64.decode(this.$source.getBase64Image(), 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(drawable);
            request = builder.build();
        } else {
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(new File((String) pathState.getValue()));
            request = builder.build();
        }
        // setValue replaces the previous request, so if several loads are launched, the last one
        // to finish decides what is shown.
        this.$imageState.setValue(request);
        return Unit.INSTANCE;
    }
}
