/*
 * Holds one shared Lazy built by WidgetUtil.createSynchronizedLazy from
 * OkHttpClientProvider.INSTANCE.
 */
package app.socket;

import kotlin.Lazy;
import app.widget.util.WidgetUtil;

public abstract class SocketConfig {
  public static final Lazy DEFAULT_EMITTER = WidgetUtil.createSynchronizedLazy(OkHttpClientProvider.INSTANCE);
}
