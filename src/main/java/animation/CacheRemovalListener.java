/*
 * Removes a finished load task's entry from the shared CropRequestFactory.taskCache on success or
 * failure alike, sets the shared AtomicBoolean to true, then calls notifyCacheIdle if the map is
 * empty. Kind 0 expects a BrandLogoMatcher result and any other kind a Throwable.
 */
package animation;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Removes a finished task from the cache, whatever its outcome.
 */
public final class CacheRemovalListener implements ResultListener {

  public final int kind;
  public final String cacheKey;
  /**
   * Shared with whoever built the listener and set to true only after the cache entry is removed.
   */
  public final AtomicBoolean finished;

  /**
   * Both kinds store the same key and flag, so kind only decides how onResult casts its result.
   */
  public CacheRemovalListener(final String cacheKey, final AtomicBoolean isFinish, int kind) {
    this.kind = kind;
    switch (kind) {
      case 0:
        this.cacheKey = cacheKey;
        this.finished = isFinish;
        return;
      default:
        this.cacheKey = cacheKey;
        this.finished = isFinish;
        return;
    }
  }

  @Override
  public final void onResult(final Object result) {
    int currentKind = kind;
    switch (currentKind) {
      case 0:
        // A kind 0 listener given anything other than a BrandLogoMatcher fails here with
        // ClassCastException. The value itself is not used.
        BrandLogoMatcher composition = (BrandLogoMatcher) result;
        final HashMap hashMap = CropRequestFactory.taskCache;
        hashMap.remove(this.cacheKey);
        this.finished.set(true);
        // This is checked after the removal, so idle is signalled whenever the map ends up empty,
        // even if the key was not present.
        if (hashMap.size() == 0) {
          CropRequestFactory.notifyCacheIdle();
        }
        break;
      default:
        Throwable throwable = (Throwable) result;
        final HashMap hashMap1 = (HashMap) CropRequestFactory.taskCache;
        hashMap1.remove(this.cacheKey);
        this.finished.set(true);
        if (hashMap1.size() == 0) {
          CropRequestFactory.notifyCacheIdle();
        }
        break;
    }
  }

}
