/*
 * Loads a raw-resource composition synchronously for a LottieAnimationView, on whatever thread
 * runs call().
 */
package animation;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class CompositionCallable implements Callable {
  public final int resId;
  public final LottieAnimationView view;

  public CompositionCallable(final LottieAnimationView view, final int resId) {
    this.view = view;
    this.resId = resId;
  }

  @Override
  public final Object call() {
    LottieAnimationView localView = this.view;
    // cacheComposition is read when call runs, so a change made on the view after construction
    // still takes effect.
    if (!localView.cacheComposition) {
      // Without caching no cache key is passed.
      return CropRequestFactory.loadRawResSync(resId, null, localView.getContext());
    }
    // With caching on, cacheKeyFor derives the key from the view's context and resId.
    Context context = localView.getContext();
    return CropRequestFactory.loadRawResSync(resId, CropRequestFactory.cacheKeyFor(context, resId), context);
  }

}
