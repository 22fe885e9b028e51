package http.base;

import app.widget.util.WidgetUtil;

import app.lazy.LazyValue;

public abstract class HttpConstants {
    /**
     * Lazily wraps the shared GsonProvider instance behind one static value.
     */
    public static final LazyValue provider =
             WidgetUtil.createSynchronizedLazy(
                    GsonProvider.instance);
}
