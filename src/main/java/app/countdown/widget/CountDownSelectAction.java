package app.countdown.widget;

import app.widget.data.CountDownEventDbData;

public final class CountDownSelectAction implements o0o00oOO.OooO00o_2 {
    /**
     * When false, invoke does nothing and the callback never sees the id.
     */
    public final boolean shouldInvoke;
    public final o0o00oOO.OooO0OO_2 callback;
    public final CountDownEventDbData item;

    public CountDownSelectAction(boolean z, o0o00oOO.OooO0OO_2 function1, CountDownEventDbData countDownEventDbData) {
        this.shouldInvoke = z;
        this.callback = function1;
        this.item = countDownEventDbData;
    }

    @Override
    public final Object invoke() {
        if (this.shouldInvoke) {
            // The id is boxed before the call, because the callback takes an object.
            Integer num = this.item.id;
            this.callback.invoke(num);
        }
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
