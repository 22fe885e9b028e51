/*
 * Holds one shared ProcessLogger, built once during class initialization from a PrefixedLogger
 * over LogDispatcher with the IfNet prefix.
 */
package app.log;

import app.bundle.LogDispatcher;
import app.bundle.PrefixedLogger;

public abstract class IfNetHolder {
    public static final ProcessLogger defaultLogger;

    static {
        PrefixedLogger prefixedLogger = new PrefixedLogger(LogDispatcher.INSTANCE, "IfNet", PrefixedLogger.SUFFIX);
        defaultLogger = new ProcessLogger(prefixedLogger);
    }
}
