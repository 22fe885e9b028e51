/*
 * A Kotlin coroutine continuation for IpodMusic4x2Widget.updateImage. invokeSuspend keeps the
 * resumed value and calls updateImage(null, null, this) again. Its fields have room for an Object,
 * a RemoteViews and a Bitmap.
 */
package app.widget.music;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.IpodMusic4x2Widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IpodMusicUpdateImageContinuation extends ContinuationImpl {
    public Object L$0;
    public RemoteViews L$1;
    public Bitmap L$2;
    public int label;
    public Object result;
    public final /* synthetic */ IpodMusic4x2Widget this$0;

    public IpodMusicUpdateImageContinuation(IpodMusic4x2Widget ipodMusic4x2Widget, Continuation continuation) {
        super(continuation);
        this.this$0 = ipodMusic4x2Widget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption and leaves the step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateImage(null, null, this);
    }
}
