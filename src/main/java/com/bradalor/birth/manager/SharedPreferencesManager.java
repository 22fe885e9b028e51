/*
 * An enum singleton over the default shared preferences that stores per-wish share markers and
 * notification keys. init must run before any other method, because it sets both the preferences
 * and the one editor that every write reuses. Writes use apply, except clearAllCache, which
 * commits synchronously. Keys are a fixed prefix plus an id: notification 7 is stored under
 * "KEY_NOTIFICATION_HOLIDAY_ID7".
 */
package com.bradalor.birth.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bradalor.birth.utils.StringUtils;

public enum  SharedPreferencesManager {
    INSTANCE ;

    private SharedPreferences sharedPreference;
    /**
     * Created once in init and reused for every put. Each method finishes its own edits with apply
     * or commit.
     */
    private SharedPreferences.Editor editor;
    private final static String KEY_WISH_SHARETO_RIVER = "KEY_WISH_SHARETO_RIVER";
    private final static String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_HOLIDAY_ID";
    private final static String KEY_NOTIFICATION_BIRTH_ID = "KEY_NOTIFICATION_BIRTH_ID";

    public void init(Context context) {
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreference.edit();
    }

    public static SharedPreferencesManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCurrentShareWishKey(String wishID) {
        // True once setCurrentShareWishKey has stored this id, because the stored value is the id
        // itself.
        String key = sharedPreference.getString(KEY_WISH_SHARETO_RIVER + wishID, "");
        return !StringUtils.isEmpty(key);
    }

    public void setCurrentShareWishKey(String wishID) {
        editor.putString(KEY_WISH_SHARETO_RIVER + wishID, wishID);
        editor.apply();
    }

    public void addNotification(long notificationId, String key) {
        editor.putString(KEY_NOTIFICATION_ID + notificationId, key);
        editor.apply();
    }

    public String getNotification(long notificationId) {
        // Returns null when no key was stored for this notification id.
        return sharedPreference.getString(KEY_NOTIFICATION_ID + notificationId, null);
    }

    public void setBirthDayNotification(String key) {
        editor.putString(KEY_NOTIFICATION_BIRTH_ID, key);
        editor.apply();
    }

    public boolean hasBirthDayNotification() {
        // Reads the single birthday key with no id suffix, so there is only one birthday
        // notification at a time.
        String key = sharedPreference.getString(KEY_NOTIFICATION_BIRTH_ID, "");
        return !StringUtils.isEmpty(key);
    }

    /**
     * Clears every key in the default preferences file, not only the keys this class writes, and
     * blocks until the commit finishes.
     */
    public void clearAllCache() {
        editor.clear();
        editor.commit();
    }
}
