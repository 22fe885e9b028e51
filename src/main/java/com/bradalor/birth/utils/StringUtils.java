package com.bradalor.birth.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String checks used by the wish screens: emptiness, the length limit of names and texts, and the
 * md5 digest of the device id.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Empty also when the text holds only whitespace or the word "null" a server may send.
     */
    public static boolean isReallyEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Length in which a character outside ASCII (a Chinese character) counts as two and an ASCII
     * character as one.
     */
    public static int unicodeLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * Lower-case hex md5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
