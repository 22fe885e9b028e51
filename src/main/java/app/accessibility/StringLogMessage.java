package app.accessibility;

import kotlin.jvm.functions.Function0;

/**
 * Lazy debug message around one string value; kind names the place that logs it.
 */
public final class StringLogMessage implements Function0<Object> {
    public final String value;
    public final int kind;

    public StringLogMessage(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 9:
                return "deviceInfo: " + this.value;
            case 15:
                return "onSurfaceCreated videoPath: " + this.value;
            case 16:
                return "VideoPathReceiver videoPath: " + this.value;
            case 17:
                return "widget pinned, show tutorial for family: " + this.value;
            case 26:
                return "share voice realPath: " + this.value;
            default:
                return this.value;
        }
    }
}
