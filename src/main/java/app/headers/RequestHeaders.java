/*
 * Builds one fixed map of request headers when the class is first loaded. The map describes the
 * OS, the app build, the device, the distribution channel, notification status, country codes, a
 * device identity and whether the user is new. Nothing here rebuilds it afterwards.
 */
package app.headers;

import android.os.Build;

import kotlin.Pair;
import app.bootstrap.AppContextHolder;
import app.widget4.AppUtils;
import app.widget4.DeviceUtils;
import app.widget4.WidgetHelper;
import kotlin.collections.MapsKt;
import identity.IdentityManager;

public abstract class RequestHeaders {

    /**
     * Holds the immutable Map from mapOf, typed as Object, so callers must cast it before reading
     * keys.
     */
    public static final Object headers;
    public static Boolean isNewUser;

    static {
        Pair[] pairs = new Pair[13];
        pairs[0] = new Pair("OS", "Android");
        pairs[1] = new Pair("OS-Version", String.valueOf(Build.VERSION.SDK_INT));
        pairs[2] = new Pair("App-Version", "2.2.9");
        pairs[3] = new Pair("App-BuildNo", "202094");
        pairs[4] = new Pair("Manufacturer", Build.MANUFACTURER);
        pairs[5] = new Pair("Model", Build.MODEL);
        pairs[6] = new Pair("Market", DeviceUtils.getChannel2());
        pairs[7] = new Pair("ApplicationId", "com.example.app");
        // This needs AppContextHolder.instance to be set before the class loads, and the ON/OFF
        // value stays as it was at that moment even if the user later changes notification
        // settings.
        pairs[8] = new Pair("Notification-Status", AppUtils.areNotificationsEnabled2(AppContextHolder.instance.getContext()) ? "ON" : "OFF");
        pairs[9] = new Pair("Local-Country", DeviceUtils.getCountryCode());
        pairs[10] = new Pair("Sim-Country", DeviceUtils.getSimCountry());
        pairs[11] = new Pair("x-jike-device-id", IdentityManager.getIdentity().getUuid());
        // The install check runs only when no value is cached, and its result is kept in the
        // public field for later reads.
        if (isNewUser == null) {
            isNewUser = WidgetHelper.isInstalledWithinDay(AppContextHolder.instance.getContext());
        }
        pairs[12] = new Pair("IsNewUser", String.valueOf(isNewUser));
        headers = MapsKt.mapOf(pairs);
    }
}
