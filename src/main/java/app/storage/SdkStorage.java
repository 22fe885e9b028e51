/*
 * Builds the shared AppController once, at class load. When the ro.crypto.type system property
 * reads "file", it uses device protected storage; otherwise it uses the application context. It
 * then opens private SharedPreferences named shared_msg_sdk on that context.
 */
package app.storage;

import android.content.Context;

import java.lang.reflect.Method;

import app.context.AppContextHolder;
import app.data.store.PermissionDialogHelper;
import app.widget4.AppController;

public abstract class SdkStorage {

    public static final AppController storage;

    static {
        AppController appController = new AppController();
        appController.payload = new Object();

        Context appContext = AppContextHolder.provider.getContext();
        if (appContext != null) {
            String fbeVersion = null;
            try {
                Method mGetInt = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class);
                // Reads the system property through reflection; any failure leaves fbeVersion
                // null, which selects the ordinary application context.
                fbeVersion = (String) mGetInt.invoke(null, "ro.crypto.type");
            } catch (Exception ignore) {
                // ignore
            }
            // "file" means file-based encryption; use device protected storage then
            boolean isFbeEnabled = "file".equals(fbeVersion);
            PermissionDialogHelper.logDebug("fbeVersion is " + isFbeEnabled);
            Context context = isFbeEnabled ? appContext.createDeviceProtectedStorageContext() : appContext.getApplicationContext();
            appController.host = context;
        }
        // When no app context was available, host is not assigned here, so state stays unset as
        // well.
        Context context = (Context) appController.host;
        if (context != null) {
            appController.state = context.getSharedPreferences("shared_msg_sdk", Context.MODE_PRIVATE);
        }
        storage = appController;
    }

}
