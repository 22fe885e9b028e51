package app.socket;

import app.core.LazyValue;
import app.widget.util.WidgetUtil;

public abstract class SocketConfig {
  /**
   * Built once on first access through a synchronized lazy holder, then shared.
   */
  public static final LazyValue DEFAULT_EMITTER = WidgetUtil.createSynchronizedLazy(OkHttpClientProvider.INSTANCE);
}
