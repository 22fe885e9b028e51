package app.history;

import android.app.Application;

import java.util.List;

import app.bootstrap.AppContextHolder;

import app.core2.MultiCallback;

import app.data.ObservableStateHolder;

import app.media3.MediaTaskCallback;

import io.belvinor.android.box.setting.domain.WidgetAccessibility;

import java.util.Arrays;

/**
 * Monitor state lives in static fields, shared by the single instance.
 */
public final class ShoppingAppMonitor extends ObservableStateHolder {

    public static final ShoppingAppMonitor instance = new ShoppingAppMonitor(3);
    public static final Application appContext = AppContextHolder.instance.getContext();
    public static ShoppingApp currentApp = ShoppingApp.Unknown;
    public static ShoppingApp foregroundApp;
    public static WidgetAccessibility accessibilityService;
    public static boolean isDetailOpen;
    public static boolean isRunning;
    public static final MediaTaskCallback cancelHandler = new MediaTaskCallback();
    public static MultiCallback monitorCallback;
    /**
     * A narrower list than ShoppingAppRegistry.supportedApps: Pdd, Jd, Taobao, Tmall and History
     * are left out.
     */
    public static final List supportedApps = Arrays.asList(ShoppingApp.Elem, ShoppingApp.Elem2, ShoppingApp.Meituan, ShoppingApp.Meituan2, ShoppingApp.MeituanWaimai, ShoppingApp.MeituanWaimai2, ShoppingApp.Didi);

    public ShoppingAppMonitor(int i) {
        super(i);
    }
}
