/*
 * A Kotlin coroutine continuation for IpodMusic4x2Widget.onRender. It has room for the widget, a
 * RemoteViews, IpodMusicWidgetData, two Strings, a boolean and an int. On resumption, it records
 * the value and re-enters onRender with itself.
 */
package app.widget.music;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.IpodMusic4x2Widget;

import app.widget.data.IpodMusicWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IpodMusicRenderContinuation extends ContinuationImpl {
    public IpodMusic4x2Widget L$0;
    public RemoteViews L$1;
    public IpodMusicWidgetData L$2;
    public String L$3;
    public String L$4;
    public boolean Z$0;
    public int I$0;
    public int label;
    public Object result;
    public final /* synthetic */ IpodMusic4x2Widget this$0;

    public IpodMusicRenderContinuation(IpodMusic4x2Widget ipodMusic4x2Widget, Continuation continuation) {
        super(continuation);
        this.this$0 = ipodMusic4x2Widget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All parameters except the last are null, 0 or false, so this object is the only data
        // that reaches onRender.
        return this.this$0.onRender(null, 0, false, null, null, null, this);
    }
}
