package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Shared helpers the app's code calls under this shrunk name: string concatenation in the forms
 * the callers use, a hash fold step for data-class hashCode, and the end of a Compose body that
 * closes two nested layouts.
 */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /** One step of a data-class hash: adds the value's hash to the running hash, then multiplies. */
    public static int foldDoubleHash(int hash, int multiplier, double value) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    /** {@code first + second}. */
    public static String OooOOO(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** {@code value + suffix}. */
    public static String suffixed(Object value, String suffix) {
        return value + suffix;
    }

    /** {@code first + separator + second}. */
    public static String join(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }

    /** {@code s1 + a + s2 + b + s3}. */
    public static String concat(String s1, Object a, String s2, Object b, String s3) {
        return s1 + a + s2 + b + s3;
    }

    /** A builder holding {@code prefix + value + separator}, for the caller to go on appending. */
    public static StringBuilder OooOOo(Object value, String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(separator);
        return builder;
    }

    /** A builder holding {@code text}, for the caller to go on appending. */
    public static StringBuilder builderOf(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /** A builder holding {@code s1 + a + s2 + b + s3}, for the caller to go on appending. */
    public static StringBuilder OooOo0o(String s1, Object a, String s2, Object b, String s3) {
        StringBuilder builder = new StringBuilder(s1);
        builder.append(a);
        builder.append(s2);
        builder.append(b);
        builder.append(s3);
        return builder;
    }

    /** Appends {@code a}, {@code b} and {@code c} to the builder. */
    public static void appendAll(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }

    /**
     * Closes two nested layouts (for each: the content group, the node, the Layout group and the
     * layout's own group) and tells whether a trace section is open, so the caller can end it.
     */
    public static boolean endTwoLayouts(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }

    /** {@code prefix + value}. */
    public static String OooOooO(String prefix, Object value) {
        return prefix + value;
    }
}
