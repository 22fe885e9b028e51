/*
 * Holds process-wide shared objects: a main-thread coroutine scope, the application context, and
 * seven lazily built values. Each lazy wraps a MusicShareLogSupplier keyed by an index from 6 to
 * 12, and the supplier runs only on the first getValue. getStore reads the lazy at index 8 and
 * casts its value to DateChangeMonitor.
 */
package app.core3;

import android.app.Application;

import app.bootstrap.AppContextHolder;
import app.widget.util.WidgetUtil;
import app.music.notification.MusicShareLogSupplier;

import kotlin.Lazy;

public abstract class AppGlobals {

    /**
     * MainScope pairs Dispatchers.Main with a SupervisorJob, so a failing child does not cancel
     * the rest.
     */
    public static final kotlinx.coroutines.CoroutineScope appScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

    /**
     * Read once during static initialization, so a later change in the holder is not seen through
     * this field.
     */
    public static final Application appContext =
            AppContextHolder.instance.getContext();

    public static final Lazy sharedFlow6 =
            WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(6));

    public static final Lazy sharedFlow7 =
            WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(7));

    public static final Lazy sharedFlow8 =
            WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(8));

    public static final Lazy sharedFlow9 =
            WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(9));
    public static final Lazy sharedFlow10 = WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(10));
    public static final Lazy sharedFlow11 = WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(11));
    public static final Lazy sharedFlow12 = WidgetUtil.createSynchronizedLazy(new MusicShareLogSupplier(12));

    /**
     * Throws ClassCastException if sharedFlow8's supplier builds anything other than a
     * DateChangeMonitor.
     */
    public static final DateChangeMonitor getStore() {
        return    ((DateChangeMonitor)sharedFlow8.getValue());
    }
}
