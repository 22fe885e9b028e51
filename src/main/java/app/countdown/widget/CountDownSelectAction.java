/*
 * Zero-argument action that passes one event's id to a callback, but only when it was built with
 * shouldInvoke set; otherwise calling it does nothing.
 */
package app.countdown.widget;

import app.widget.data.CountDownEventDbData;

public final class CountDownSelectAction implements kotlin.jvm.functions.Function0 {
    public final boolean shouldInvoke;
    public final kotlin.jvm.functions.Function1 callback;
    public final CountDownEventDbData item;

    public CountDownSelectAction(boolean z, kotlin.jvm.functions.Function1 function1, CountDownEventDbData countDownEventDbData) {
        this.shouldInvoke = z;
        this.callback = function1;
        this.item = countDownEventDbData;
    }

    @Override
    public final Object invoke() {
        // The flag is fixed at construction, so each instance either always reports its item's id
        // or never does.
        if (this.shouldInvoke) {
            Integer num = this.item.getId();
            this.callback.invoke(num);
        }
        return kotlin.Unit.INSTANCE;
    }
}
