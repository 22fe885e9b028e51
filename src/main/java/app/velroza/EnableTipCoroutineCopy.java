package app.velroza;

import androidx.compose.runtime.MutableState;

import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;

import o0o00OO0.OooOOOo_2;

import o0o0O0O0.Oooo000_2;

/**
 * Behaves the same as EnableTipCoroutine and takes the same two invoke arguments.
 */
public final class EnableTipCoroutineCopy extends o0o00o00.OooO_2 implements o0o00oOO.OooO0o0_2 {
    public final MutableState visibleState;

    public EnableTipCoroutineCopy(MutableState state, o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.visibleState = state;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object value, o0o00OoO.OooO0o0_2 continuation) {
        return new EnableTipCoroutineCopy(this.visibleState, continuation);
    }

    /**
     * Runs a freshly created copy straight through; with no suspension point, the caller always
     * gets the unit value back.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        EnableTipCoroutineCopy coroutine = (EnableTipCoroutineCopy) create((Oooo000_2) scope, (o0o00OoO.OooO0o0_2) completion);
        OooOOOo_2 unit = OooOOOo_2.OooO00o;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.errors.OooO0O0_2.Oooo0oo(result);
        int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
        // Only ever sets the state to true; nothing in this class resets it.
        this.visibleState.setValue(Boolean.TRUE);
        return OooOOOo_2.OooO00o;
    }
}
