/*
 * Acts as a no-argument callback that forwards a fixed value to a one-argument callback, chosen by
 * kind. Kind 0 sends TRUE, 1 an empty string and 2 the integer 0. Kinds 3 and 4 send two
 * StoreChannel constants, and 5 or any other kind sends EmptyValue.INSTANCE.
 */
package app.charging.compose;

import app.links.StoreChannel;
import app.widget8.EmptyValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class OnSelectWrapper implements Function0 {
    public final int kind;
    public final Function1 callback;

    public OnSelectWrapper(Function1 onSelect, int i) {
        this.kind = i;
        this.callback = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // Boxed as Integer, so the callback must accept an Integer or its own cast fails.
                Integer num = 0;
                this.callback.invoke(num);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(StoreChannel.ALIPAY_APP);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(StoreChannel.WECHAT_PAY_APP);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            // Unknown kinds fall back to the same value as kind 5.
            default:
                this.callback.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
