/*
 * Keeps the suspended state of ShareMusicWidgetRenderer.render4x2Bitmap. Its slots hold four
 * untyped objects, a TwoImageTextBinding2 and an ImageUtils, and invokeSuspend resumes the render
 * by calling render4x2Bitmap again with this continuation.
 */
package app.image.glide;

import app.ui.binding.TwoImageTextBinding2;

import app.widget4.ImageUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public TwoImageTextBinding2 L$4;
    public Object L$5;
    public ImageUtils L$6;
    public Object result;
    /**
     * Records which suspension point to continue from. Its top bit is set only while a resumption
     * is being handed back to render4x2Bitmap.
     */
    public int label;
    public final ShareMusicWidgetRenderer this$0;

    public SessionContinuation(ShareMusicWidgetRenderer shareMusicWidgetRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = shareMusicWidgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render4x2Bitmap(null, null, this);
    }
}
