package app.widget.painting;

import io.belvinor.android.box.widget.painting.Painting2x2Widget;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO0OO_2;

/**
 * Re-enters Painting2x2Widget.queryWidgetData with this object as its continuation.
 */
public final class Painting2x2QueryContinuation extends OooO0OO_2 {
    public final Painting2x2Widget target;
    public Object result;
    public int label;
    public int savedInt;

    public Painting2x2QueryContinuation(Painting2x2Widget target, OooO0o0_2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, low bits kept; the call passes 0, so savedInt holds state.
        this.label |= Integer.MIN_VALUE;
        return this.target.queryWidgetData(0, this);
    }
}
