/*
 * Holds ShareMusicWidgetRenderer.loadCoverBitmap's Size and Context between suspensions and
 * resumes the load through invokeSuspend.
 */
package app.image.glide;

import android.content.Context;
import android.util.Size;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SizeContinuation extends ContinuationImpl {
    public Size L$0;
    public Context L$1;
    public Object result;
    public int label;
    public final ShareMusicWidgetRenderer this$0;

    public SizeContinuation(ShareMusicWidgetRenderer shareMusicWidgetRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = shareMusicWidgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadCoverBitmap that this continuation is its own and is resuming, so
        // it is not treated as a fresh caller.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCoverBitmap(null, null, null, this);
    }
}
