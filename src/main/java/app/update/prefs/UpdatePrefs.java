/*
 * Wraps the "belvinor_android_update" SharedPreferences opened in private mode; checked and
 * notified are in-memory flags, not stored there.
 */
package app.update.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class UpdatePrefs {
    public boolean checked;
    public boolean notified;
    public final SharedPreferences prefs;

    public UpdatePrefs(Context context) {
        this.prefs = context.getSharedPreferences("belvinor_android_update", 0);
    }
}
