package app.widget4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check used when the app comes back to the foreground.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * True when the active network is connected. A manager that cannot be read counts as connected,
     * so a failing check never blocks the caller's work.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (Throwable e) {
            return true;
        }
        return info != null && info.isConnected();
    }
}
