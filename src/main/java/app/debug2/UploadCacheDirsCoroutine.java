/*
 * Coroutine body that walks the app's storage directories in a fixed order. It logs a step message
 * before each one and passes each directory to GlideImageEngine.trackFileSizes, then closes
 * LogDispatcher and shows a success toast. The directories are external files, external cache,
 * cache, files, data and code cache. The body never suspends, so invoke runs it to completion on
 * the calling coroutine and returns Unit.
 */
package app.debug2;

import app.album.publish.LazyConstantProvider;
import app.bootstrap.AppContextHolder;
import app.bundle.LogDispatcher;
import app.cache.debug.CacheDebugSupplier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.prefs2.AppUtils;
import app.push.core.ToastUtils;
import app.widget4.GlideImageEngine;

public final class UploadCacheDirsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public UploadCacheDirsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores the scope argument and fixes the arity at 2, matching the two-argument
        // invoke.
        return new UploadCacheDirsCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UploadCacheDirsCoroutine lambda = (UploadCacheDirsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure result, before any
        // directory is touched.
        ResultKt.throwOnFailure(obj);
        AppUtils.logError(3, null, new LazyConstantProvider(7));

        AppUtils.logError(2, null, new CacheDebugSupplier(7));

        // getExternalFilesDir and getExternalCacheDir can return null when external storage is
        // unavailable, so trackFileSizes may receive null for these two.
        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getExternalFilesDir(null));

        AppUtils.logError(2, null, new CacheDebugSupplier(12));

        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getExternalCacheDir());

        AppUtils.logError(2, null, new CacheDebugSupplier(13));

        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getCacheDir());

        AppUtils.logError(2, null, new CacheDebugSupplier(14));

        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getFilesDir());

        AppUtils.logError(2, null, new CacheDebugSupplier(15));

        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getDataDir());

        AppUtils.logError(2, null, new CacheDebugSupplier(16));

        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getCodeCacheDir());

        AppUtils.logError(2, null, new CacheDebugSupplier(16));

        GlideImageEngine.trackFileSizes(AppContextHolder.instance.getContext().getCodeCacheDir());

        // Runs only after the last directory is processed, so every earlier log call is made
        // before the dispatcher closes.
        LogDispatcher.INSTANCE.close();

        ToastUtils.show("上传成功");

        return Unit.INSTANCE;
    }
}
