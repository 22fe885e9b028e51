/*
 * Loads a raw-resource composition synchronously through LottieCompositionFactory, preferring a
 * weakly held context.
 */
package animation;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * Loads with the weakly held context, falling back to the given one once it is gone.
 */
public final class ContextCallable implements Callable {

    public final String cacheKey;
    public final int resId;
    public final Context fallbackContext;
    /**
     * This lets the preferred context be garbage collected while the task waits. It is read only
     * inside call().
     */
    public final WeakReference contextRef;

    public ContextCallable(WeakReference ref, Context context, int resId, String cacheKey) {
        this.contextRef = ref;
        this.fallbackContext = context;
        this.resId = resId;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        Context context = (Context) contextRef.get();
        // If the referent was collected before call runs, the strongly held fallbackContext is
        // used instead.
        if (context == null) {
            context = fallbackContext;
        }
        return com.airbnb.lottie.LottieCompositionFactory.fromRawResSync(context, resId, cacheKey);
    }

}
