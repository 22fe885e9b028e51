/*
 * A Kotlin coroutine continuation for Common2x2FilmMusicWidget.updateImage. invokeSuspend stores
 * the resumed value and calls updateImage(null, null, this). One field has room for a RemoteViews.
 */
package app.widget.music;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Common2x2MusicUpdateImageContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public int label;
    public Object result;
    public final /* synthetic */ Common2x2FilmMusicWidget this$0;

    public Common2x2MusicUpdateImageContinuation(Common2x2FilmMusicWidget common2x2FilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = common2x2FilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption without disturbing the step in the low bits; for
        // example, 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateImage(null, null, this);
    }
}
