/*
 * A Kotlin coroutine continuation for CommonFilmMusicWidget.onRender. Its fields have room for the
 * widget, a RemoteViews, FilmMusicWidgetData, two Strings, an Object, two booleans and two ints.
 * invokeSuspend sets only result and label.
 */
package app.widget.music;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.CommonFilmMusicWidget;

import app.widget.data.FilmMusicWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonFilmMusicRenderContinuation extends ContinuationImpl {
    public CommonFilmMusicWidget L$0;
    public RemoteViews L$1;
    public FilmMusicWidgetData L$2;
    public String L$3;
    public String L$4;
    public Object L$5;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final /* synthetic */ CommonFilmMusicWidget this$0;

    public CommonFilmMusicRenderContinuation(CommonFilmMusicWidget commonFilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = commonFilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The other six parameters receive null, 0, false and nulls, so onRender gets the resumed
        // value and saved state only through this object.
        return this.this$0.onRender(null, 0, false, null, null, null, this);
    }
}
