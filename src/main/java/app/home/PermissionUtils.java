/*
 * Decides whether location may be used. The result is true when a distance or a weather widget
 * type has been added, and false otherwise. The same decision is also passed to AppUtils.setLogTag
 * inside an AdPolicyMessage.
 */
package app.home;

import app.ads.AdPolicyMessage;
import app.prefs2.AppUtils;
import app.widget5.WidgetRegistry;

public final class PermissionUtils {
    public static final boolean isLocationOrWeatherEnabled() {
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        boolean z = true;
        if (!WidgetRegistry.isTypeAdded("distance") && !WidgetRegistry.isTypeAdded("weather")) {
            z = false;
        }
        AppUtils.setLogTag(null, new AdPolicyMessage(z, 3));
        return z;
    }
}
