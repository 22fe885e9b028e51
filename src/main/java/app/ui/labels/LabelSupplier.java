/*
 * Supplies one fixed value per type. Most types return log label strings; others return date
 * formatters, a lookup of the registered car-info widget, or Unit. The result type varies by type,
 * so callers must cast the result to whatever their type returns.
 */
package app.ui.labels;

import io.belvinor.android.box.widget.battery.CommonBattery2x2Widget;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CarInfoWidgetProvider;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;

import app.bootstrap.LazyServices;

import kotlin.jvm.functions.Function0;

import app.sync.RateLimitedSync;

import app.download.MediaDownloader;

import app.widget5.BaseWidget;
import app.widget5.WidgetRegistry;

public final class LabelSupplier implements Function0 {
    /**
     * Fixed at construction. Types not listed in invoke, such as 14, 15, 17 to 20 and 22 to 26,
     * return the filter2 label.
     */
    public final int type;

    public LabelSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        // Type 28 is handled before the switch. It and type 27 return labels that differ only in
        // the space before the equals signs.
        if (i == 28) {
            return "filter1 ======";
        }
        switch (i) {
            case 0:
                return "LocationHelper--->开始获取地理位置";
            case 1:
                return "invokeCallback";
            case 2:
                return "allGranted";
            case 3:
                return "never ask";
            case 4:
                return "needBackgroundPer";
            case 5:
                return "request ACCESS_BACKGROUND_LOCATION";
            case 6:
                return "error in coroutines";
            case 27:
                return "filter1======";
            case 16:
                return "setDisablePanBack onBackPress";
            case 21:
                // Scans every registered widget in iteration order and stops at the first
                // CarInfoWidget. If none matches, obj is null and null is returned.
                Iterator it = ((Iterable) WidgetRegistry.allWidgets.values()).iterator();
                Object obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    } else {
                        obj = it.next();
                        if (((BaseWidget) obj) instanceof CarInfoWidget) {
                            break;
                        }
                    }
                }
                return (CarInfoWidget) (obj instanceof CarInfoWidget ? obj : null);
            case 13:
                // Each call creates a new SimpleDateFormat in the device's default locale. Because
                // that class is not thread-safe, a fresh instance per call means no formatter is
                // shared between callers.
                return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
            case 12:
                return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            case 11:
                // Unlike type 12, this pattern separates the date fields with colons rather than
                // dots.
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
            case 7:
                RateLimitedSync rateLimitedSync = RateLimitedSync.INSTANCE;
                return "请求成功，刷新请求时间";
            case 8:
                RateLimitedSync rateLimitedSync2 = RateLimitedSync.INSTANCE;
                return "请求失败";
            case 9:
                return "ShortcutIconCreator onResume";
            case 10:
                MediaDownloader mediaDownloader = MediaDownloader.INSTANCE;
                // Type 10 returns Unit rather than a string.
                return Unit.INSTANCE;
            default:
                return "filter2 ***********************";
        }
    }
}
