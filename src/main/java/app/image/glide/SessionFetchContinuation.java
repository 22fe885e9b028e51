/*
 * Keeps the suspended state of ShareMusicWidgetRenderer.render2x2Bitmap. An ImageTextBinding, an
 * ImageUtils and four untyped objects are kept here between suspensions, and invokeSuspend resumes
 * by calling render2x2Bitmap again with this object.
 */
package app.image.glide;

import app.ui.binding.ImageTextBinding;

import app.widget4.ImageUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionFetchContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public ImageTextBinding L$4;
    public Object L$5;
    public ImageUtils L$6;
    public Object result;
    public int label;
    public final ShareMusicWidgetRenderer this$0;

    public SessionFetchContinuation(ShareMusicWidgetRenderer shareMusicWidgetRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = shareMusicWidgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label's sign bit lets render2x2Bitmap recognise this continuation as one it
        // already owns and is now resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render2x2Bitmap(null, null, this);
    }
}
