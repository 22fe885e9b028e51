package androidx.databinding;

import android.util.Log;
import java.util.HashMap;

/**
 * Shared helpers the app's code calls under this shrunk name: string concatenation in the forms
 * the callers use (each appends its arguments in order), a log line, and a two-entry header map.
 */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /** {@code s1 + a + s2 + b}. */
    public static String OooO0oO(String s1, Object a, String s2, Object b) {
        return s1 + a + s2 + b;
    }

    /** {@code prefix + value}. */
    public static String OooO0oo(String prefix, Object value) {
        return prefix + value;
    }

    /** Appends a, separator, b to the builder and returns its text. */
    public static String OooOO0(StringBuilder builder, Object a, String separator, Object b) {
        builder.append(a);
        builder.append(separator);
        builder.append(b);
        return builder.toString();
    }

    /** Appends a, s1, b, s2 to the builder and returns its text. */
    public static String appendAndGetText(StringBuilder builder, Object a, String s1, Object b, String s2) {
        builder.append(a);
        builder.append(s1);
        builder.append(b);
        builder.append(s2);
        return builder.toString();
    }

    /** A map holding the two given entries. */
    public static HashMap<String, String> mapOfTwo(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Logs {@code message + value} under the tag. */
    public static void logWithValue(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    /** Appends a, s1, b, s2 to the builder. */
    public static void OooOo(StringBuilder builder, Object a, String s1, Object b, String s2) {
        builder.append(a);
        builder.append(s1);
        builder.append(b);
        builder.append(s2);
    }

    /** Appends a, s1, b, s2 to the builder. */
    public static void OooOo0O(StringBuilder builder, Object a, String s1, Object b, String s2) {
        builder.append(a);
        builder.append(s1);
        builder.append(b);
        builder.append(s2);
    }

    /** Appends s1, value, s2 to the builder. */
    public static void appendWrapped(StringBuilder builder, String s1, Object value, String s2) {
        builder.append(s1);
        builder.append(value);
        builder.append(s2);
    }
}
