/*
 * A Kotlin coroutine continuation for MusicWidgetController.updateBackground$app. It has room for
 * the controller, a RemoteViews, a Size and a boolean. invokeSuspend stores the resumed value and
 * re-enters with itself.
 */
package app.widget.music;

import android.util.Size;
import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreviewSizeContinuation extends ContinuationImpl {
    public MusicWidgetController L$0;
    public RemoteViews L$1;
    public Size L$2;
    public boolean Z$0;
    public int label;
    public Object result;
    public final /* synthetic */ MusicWidgetController this$0;

    /**
     * The constructor accepts only a ContinuationImpl as the caller, not any Continuation.
     */
    public PreviewSizeContinuation(MusicWidgetController controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The other four parameters are null, null, 0 and false, so only this object carries state
        // into the call.
        return this.this$0.updateBackground$app(null, null, 0, false, this);
    }
}
