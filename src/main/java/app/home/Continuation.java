/*
 * Runs a callback only after a check on Compose state passes; which check applies depends on the
 * constructor used. The (state, callback) constructor sets kind 0. It runs the callback when the
 * Boolean state is true, and otherwise shows a toast asking the user to agree to the user
 * agreement. The (callback, state) constructor sets kind 1. It runs the callback only when the
 * state holds PyramidJumpState.requestAuth and does nothing otherwise.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.lifeservice.ui.PyramidJumpState;
import app.push.core.ToastUtils;

public final class Continuation implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 callback;

    public Continuation(MutableState mutableState, Function0 function0) {
        this.kind = 0;
        this.state = mutableState;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value is cast and unboxed, so a null or non-Boolean state throws here rather
                // than counting as false.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    ToastUtils.show("请同意用户协议");
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                PyramidJumpState state = (PyramidJumpState) this.state.getValue();
                PyramidJumpState pyramidJumpState = PyramidJumpState.requestAuth;
                Function0 function0 = this.callback;
                if (state == pyramidJumpState) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public Continuation(Function0 function0, MutableState mutableState) {
        this.kind = 1;
        this.callback = function0;
        this.state = mutableState;
    }
}
