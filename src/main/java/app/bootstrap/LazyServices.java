/*
 * Exposes two singletons built on first access through lazies from
 * WidgetUtil.createSynchronizedLazy. Their factories are ValueProvider indices 1
 * (PurchaseRepository) and 2 (VipLauncher).
 */
package app.bootstrap;

import app.purchase.PurchaseRepository;
import app.widget.util.WidgetUtil;
import app.vip.VipLauncher;

public abstract class LazyServices {
    public static final kotlin.Lazy sLazyFirst = WidgetUtil.createSynchronizedLazy(new ValueProvider(1));
    public static final kotlin.Lazy sLazySecond = WidgetUtil.createSynchronizedLazy(new ValueProvider(2));

    public static PurchaseRepository getFirstService() {
        // The cast must match what ValueProvider(1) builds. Changing that case breaks this getter
        // at runtime.
        return (PurchaseRepository) sLazyFirst.getValue();
    }

    public static VipLauncher getSecondService() {
        return (VipLauncher) sLazySecond.getValue();
    }
}
