package cache.settings;

import kotlin.Lazy;
import app.widget.util.WidgetUtil;
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture;
import push.task.TaskRunnable;

public abstract class CacheSettings {
  /**
   * Each policy is held as a lazy value rather than built when this class loads.
   */
  public static final Lazy cachePolicyDefault = WidgetUtil.createSynchronizedLazy(HttpComponentFactory.Companion.getKIND_0());

  public static final Lazy cachePolicyAlt = WidgetUtil.createSynchronizedLazy(HttpComponentFactory.Companion.getKIND_1());

  public static final Lazy cachePolicyExtra = WidgetUtil.createSynchronizedLazy(HttpComponentFactory.Companion.getKIND_3());

  public static boolean cacheEnabled;

  static {
    // Caching starts enabled; the field is public and can be switched at runtime.
    cacheEnabled = true;
  }

  /**
   * Hands a stored capture to the debug notification: TaskRunnable kind 19 adds it to the
   * notifier's list (at most 10 kept) and posts the notification.
   */
  public static void putCache(HttpCapture capture) {
    new TaskRunnable(capture, 19).run();
  }
}
