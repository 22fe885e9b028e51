/*
 * A Kotlin coroutine continuation for Common2x2FilmMusicWidget.onRender. It has fields for the
 * widget, a RemoteViews, FilmMusicWidgetData, two Strings, an untyped Object, a boolean and two
 * ints. invokeSuspend writes only result and label before re-entering onRender.
 */
package app.widget.music;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget;

import app.widget.data.FilmMusicWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Common2x2MusicRenderContinuation extends ContinuationImpl {
    public Common2x2FilmMusicWidget L$0;
    public RemoteViews L$1;
    public FilmMusicWidgetData L$2;
    public String L$3;
    public String L$4;
    public Object L$5;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final /* synthetic */ Common2x2FilmMusicWidget this$0;

    public Common2x2MusicRenderContinuation(Common2x2FilmMusicWidget common2x2FilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = common2x2FilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // onRender gets null, 0, false and nulls for its other six parameters, so the resumed
        // value and saved fields arrive only through this object.
        return this.this$0.onRender(null, 0, false, null, null, null, this);
    }
}
