/*
 * A Kotlin coroutine continuation for CommonFilmMusicWidget.updateImageForStyle2. invokeSuspend
 * saves the resumed value and calls updateImageForStyle2(null, null, this), with one RemoteViews
 * field.
 */
package app.widget.music;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.CommonFilmMusicWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonFilmMusicStyle2Continuation extends ContinuationImpl {
    public RemoteViews L$0;
    public int label;
    public Object result;
    public final /* synthetic */ CommonFilmMusicWidget this$0;

    public CommonFilmMusicStyle2Continuation(CommonFilmMusicWidget commonFilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = commonFilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 2 becomes -2147483646 and still holds step 2.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateImageForStyle2(null, null, this);
    }
}
