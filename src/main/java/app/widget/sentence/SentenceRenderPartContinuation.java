package app.widget.sentence;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.sentence.SentenceWidget;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO0OO_2;

/**
 * Re-enters SentenceWidget.render once a result arrives, keeping views, widget and an int across
 * the wait.
 */
public final class SentenceRenderPartContinuation extends OooO0OO_2 {
    public final SentenceWidget target;
    public Object result;
    public int label;
    public RemoteViews remoteViews;
    public SentenceWidget widget;
    public int savedInt;

    public SentenceRenderPartContinuation(SentenceWidget target, OooO0o0_2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, low bits kept; render gets null and 0, relying on the fields here.
        this.label |= Integer.MIN_VALUE;
        return this.target.render(null, 0, this);
    }
}
