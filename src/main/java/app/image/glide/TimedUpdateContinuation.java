/*
 * Suspended state for ShareMusicWidgetRenderer.loadShareMusic. A ShareMusicWidgetDbData and a
 * ShareMusicWidgetDaoImpl stay in L$0 and L$1 while the call is paused, and invokeSuspend
 * continues it.
 */
package app.image.glide;

import app.widget.dao.ShareMusicWidgetDaoImpl;

import app.widget.data.ShareMusicWidgetDbData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedUpdateContinuation extends ContinuationImpl {
    public ShareMusicWidgetDbData L$0;
    public ShareMusicWidgetDaoImpl L$1;
    public Object result;
    /**
     * Holds the resumption point within loadShareMusic. invokeSuspend sets its top bit just before
     * re-entering.
     */
    public int label;
    public final ShareMusicWidgetRenderer this$0;

    public TimedUpdateContinuation(ShareMusicWidgetRenderer shareMusicWidgetRenderer, Continuation continuation) {
        super(continuation);
        this.this$0 = shareMusicWidgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadShareMusic(0, this);
    }
}
