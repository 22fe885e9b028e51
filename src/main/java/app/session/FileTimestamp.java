/*
 * Shares one US-locale formatter that writes the date and time to milliseconds, separated by
 * hyphens.
 */
package app.session;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class FileTimestamp {
    public static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
}
