/*
 * Holds one shared Kotlin Lazy, created by WidgetUtil.createSynchronizedLazy from
 * GsonProvider.instance.
 */
package http.base;

import app.widget.util.WidgetUtil;

import kotlin.Lazy;

public abstract class HttpConstants {
    public static final Lazy provider =
             WidgetUtil.createSynchronizedLazy(
                    GsonProvider.instance);
}
