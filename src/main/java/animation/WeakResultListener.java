/*
 * Delivers a load outcome to a LottieAnimationView held through a WeakReference. Kind 0 handles a
 * failure by showing the view's fallback image and passing the Throwable to its failure listener
 * or the default one. Any other kind sets the loaded BrandLogoMatcher as the view's composition. A
 * collected view drops the result.
 */
package animation;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;

/**
 * Forwards a result to a weakly held LottieAnimationView, so that the view can still be
 * garbage collected.
 */
public final class WeakResultListener implements ResultListener {

  public final int kind;
  public final WeakReference<LottieAnimationView> target;

  /**
   * Kind only selects the branch in onResult, and both kinds wrap the view the same way.
   */
  public WeakResultListener(LottieAnimationView target, int kind) {
    this.kind = kind;
    switch (kind) {
      case 0:
        this.target = new WeakReference<>(target);
        break;
      default:
        this.target = new WeakReference<>(target);
        break;
    }
  }

  @Override
  public final void onResult(final Object result) {
    final LottieAnimationView target;
    switch (kind) {
      case 0:
        Throwable throwable = (Throwable) result;
        target = this.target.get();
        // Once the view is collected, nothing is shown and the failure reaches no listener.
        if (target == null) {
          break;
        } else {
          int errorRes = target.fallbackResource;
          // A fallbackResource of 0 means none is set, so the current image stays.
          if (errorRes != 0) {
            target.setImageResource(errorRes);
          }

          ResultListener failure = target.failureListener;
          // A view without its own listener uses the shared DEFAULT_FAILURE_LISTENER.
          if (failure == null) {
            failure = LottieAnimationView.DEFAULT_FAILURE_LISTENER;
          }

          failure.onResult(throwable);
        }
        break;
      default:
        // Kinds other than 0 must receive a BrandLogoMatcher, or the cast throws.
        BrandLogoMatcher composition = (BrandLogoMatcher) result;
        target = this.target.get();
        if (target == null) {
          break;
        } else {
          target.setComposition(composition);
        }
        break;
    }
  }
}
