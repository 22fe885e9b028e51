package cache.settings;

import app.lazy.LazyValue;
import app.widget.util.WidgetUtil;

public abstract class CacheSettings {
  /**
   * Each policy is held as a lazy value rather than built when this class loads.
   */
  public static final LazyValue cachePolicyDefault = WidgetUtil.createSynchronizedLazy(HttpComponentFactory.auxCaptureInstance);

  public static final LazyValue cachePolicyAlt = WidgetUtil.createSynchronizedLazy(HttpComponentFactory.streamInstance);

  public static final LazyValue cachePolicyExtra = WidgetUtil.createSynchronizedLazy(HttpComponentFactory.clientInstance);

  public static boolean cacheEnabled;

  static {
    // Caching starts enabled; the field is public and can be switched at runtime.
    cacheEnabled = true;
  }
}
