/*
 * Carries ShareMusicWidgetRenderer.updateRemoteViews across coroutine suspensions, keeping an int
 * in I$0 and a RemoteViews in L$0 until the call resumes.
 */
package app.image.glide;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsContinuation extends ContinuationImpl {
    public int I$0;
    public RemoteViews L$0;
    public Object result;
    public int label;
    public final ShareMusicWidgetRenderer this$0;

    public RemoteViewsContinuation(ShareMusicWidgetRenderer shareMusicWidgetRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = shareMusicWidgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value or failure from the awaited step is stored first, so it is in place before
        // updateRemoteViews is re-entered.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateRemoteViews(null, null, null, null, this);
    }
}
