/*
 * Defers handing a captured int to a one-argument callback until invoke is called. For type 3, the
 * same value also goes to each Function1 in MediaDownloader.tasks after the callback runs. Types
 * 0, 1, 2 and any other value make only the single callback call.
 */
package app.bluetooth.ui;

import java.util.ArrayList;
import java.util.Iterator;

import app.download.MediaDownloader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackThunk implements Function0 {
    public final Function1 callback;
    public final int type;
    public final int value;

    /**
     * Argument order is value, type, callback, which differs from the field order.
     */
    public IntCallbackThunk(int i, int type, Function1 function1) {
        this.type = type;
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 3:
                int i = this.value;
                this.callback.invoke(Integer.valueOf(i));
                // Also notify every registered listener of the same value.
                Iterator<?> it = ((ArrayList<?>) MediaDownloader.tasks).iterator();
                // MediaDownloader.tasks must be an ArrayList holding Function1 instances, or the
                // casts throw. A listener that changes that list while this loop runs makes the
                // iterator throw ConcurrentModificationException.
                while (it.hasNext()) {
                    ((Function1) it.next()).invoke(Integer.valueOf(i));
                }
                break;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
