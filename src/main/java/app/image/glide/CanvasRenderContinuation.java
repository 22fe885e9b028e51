/*
 * Holds the suspended state of ShareMusicWidgetRenderer.drawBackground for Kotlin coroutines.
 * Between suspensions the L$ fields keep a Rect, a Context and a Canvas, and invokeSuspend
 * re-enters drawBackground, handing over this same object.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CanvasRenderContinuation extends ContinuationImpl {
    public Rect L$0;
    public Context L$1;
    public Canvas L$2;
    public Object result;
    public int label;
    public final ShareMusicWidgetRenderer this$0;

    public CanvasRenderContinuation(ShareMusicWidgetRenderer shareMusicWidgetRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = shareMusicWidgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that drawBackground can tell a resumption of its own call
        // from a newly passed continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.drawBackground(null, null, null, null, this);
    }
}
