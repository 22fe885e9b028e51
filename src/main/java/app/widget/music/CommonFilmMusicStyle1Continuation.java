/*
 * A Kotlin coroutine continuation for CommonFilmMusicWidget.updateImageForStyle1. invokeSuspend
 * saves the resumed value and calls updateImageForStyle1(null, null, this), with one RemoteViews
 * field.
 */
package app.widget.music;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.CommonFilmMusicWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonFilmMusicStyle1Continuation extends ContinuationImpl {
    public RemoteViews L$0;
    public int label;
    public Object result;
    public final /* synthetic */ CommonFilmMusicWidget this$0;

    public CommonFilmMusicStyle1Continuation(CommonFilmMusicWidget commonFilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = commonFilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 3 becomes -2147483645 and still holds step 3.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateImageForStyle1(null, null, this);
    }
}
