/*
 * Holds static state shared across the process. It keeps an on/off flag derived from three stored
 * settings, an insertion-ordered cache map, and two fixed package-name lists.
 */
package app.island;

import kotlin.collections.CollectionsKt;
import app.widget4.AppSettings;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ZenteNixConfig {
    /**
     * Null until loadZenteNixState() runs.
     */
    public static Boolean zenteNixEnabled;
    /**
     * LinkedHashMap keeps entries in insertion order and has no synchronization of its own, so
     * callers on several threads must coordinate access.
     */
    public static final LinkedHashMap lyricCache = new LinkedHashMap();
    public static final List chatPackages = CollectionsKt.listOf(new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite"});
    /**
     * This list holds the last three entries of chatPackages, so any name in it is also in
     * chatPackages.
     */
    public static final List qqPackages = CollectionsKt.listOf(new String[]{"com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite"});

    public static void loadZenteNixState() {
        Boolean bool = Boolean.FALSE;
        // The flag is true only when all three reads return true. && evaluates them left to right
        // and skips the remaining reads after the first false. The flag stays null until this
        // method runs at least once.
        zenteNixEnabled = Boolean.valueOf(((Boolean) AppSettings.getSetting(bool, "key_bluetooth_headset_dynamic_island_is_open")).booleanValue() && ((Boolean) AppSettings.getSetting(Boolean.TRUE, "key_dynamic_island_notification_is_open")).booleanValue() && ((Boolean) AppSettings.getSetting(bool, "key_dynamic_island_cancel_notification_is_open")).booleanValue());
    }
}
