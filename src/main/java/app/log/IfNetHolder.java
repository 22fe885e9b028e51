package app.log;

import app.bundle.LogDispatcher;
import app.bundle.PrefixedLogger;
import app.util3.CommonUtils;

public abstract class IfNetHolder {
    public static final ProcessLogger defaultLogger;

    static {
        // Runs once at class load, so every user shares this one logger prefixed "IfNet".
        PrefixedLogger prefixedLogger = CommonUtils.createWithName(LogDispatcher.INSTANCE, "IfNet");
        defaultLogger = new ProcessLogger(prefixedLogger);
    }
}
