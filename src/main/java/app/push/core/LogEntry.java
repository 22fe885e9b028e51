package app.push.core;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * One named shared-preferences file, as CommonUtils.getSpUtils() hands it out: one instance per
 * preferences name, cached in {@link #instances}.
 */
public final class LogEntry {

    /** Cached entries by preferences name; CommonUtils fills it under a lock on LogEntry.class. */
    public static final HashMap<String, LogEntry> instances = new HashMap<>();

    /** The shared preferences this entry reads and writes. */
    public SharedPreferences preferences;
}
