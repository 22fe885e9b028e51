package app.widget.sentence;

import io.belvinor.android.box.widget.sentence.SentenceWidget;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO0OO_2;

/**
 * Re-enters SentenceWidget.onRequest with this object as its continuation.
 */
public final class SentenceRequestContinuation extends OooO0OO_2 {
    public final SentenceWidget target;
    public Object result;
    public SentenceWidget widget;
    public String text;
    public int label;

    public SentenceRequestContinuation(SentenceWidget target, OooO0o0_2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, low bits kept; the null argument means widget and text must hold state.
        this.label |= Integer.MIN_VALUE;
        return this.target.onRequest(null, this);
    }
}
