/*
 * Keeps the locals of SubmitKt.submitWidgetUpdate across suspension points. Context, widget info,
 * flags, index and intermediate objects sit in these fields, and invokeSuspend calls that function
 * again with this object to continue.
 */
package app.ui.components;

import android.content.Context;
import android.os.Parcelable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.track.WidgetInfoProvider;

public final class ContextContinuation extends ContinuationImpl {
    public boolean rewarded;
    public boolean showAd;
    public int index;
    public Context context;
    public WidgetInfoProvider widgetInfo;
    public Object item;
    public Object result;
    public Object value;
    public Parcelable state;
    public int label;

    public ContextContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Every argument except this object is null or false, so whatever the resumed call needs
        // must already be in the fields above.
        return SubmitKt.submitWidgetUpdate(null, null, false, false, null, null, null, null, null, this);
    }
}
