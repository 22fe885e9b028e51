package com.alibaba.wireless.security.framework;

/**
 * Shared string helpers the app's code calls under this shrunk name (the app's own outlined
 * concatenations, not part of the Alibaba security SDK).
 */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /** {@code prefix + flag}. */
    public static String OooOOO(String prefix, boolean flag) {
        return prefix + flag;
    }

    /** Appends separator, then value, to the builder and returns its text. */
    public static String OooOOO0(long value, String separator, StringBuilder builder) {
        builder.append(separator);
        builder.append(value);
        return builder.toString();
    }
}
