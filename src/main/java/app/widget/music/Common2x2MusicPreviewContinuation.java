/*
 * A Kotlin coroutine continuation for Common2x2FilmMusicWidget.renderPreview. When resumed, it
 * stores the value in result and calls renderPreview again with itself. Its single saved field is
 * a RemoteViews.
 */
package app.widget.music;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget;

import app.widget.data.FilmMusicWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Common2x2MusicPreviewContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public int label;
    public Object result;
    public final /* synthetic */ Common2x2FilmMusicWidget this$0;

    public Common2x2MusicPreviewContinuation(Common2x2FilmMusicWidget common2x2FilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = common2x2FilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts choose the renderPreview overload that takes FilmMusicWidgetData, Size and
        // Continuation, because bare nulls alone would not select it.
        return this.this$0.renderPreview((FilmMusicWidgetData) null, (Size) null, (Continuation) this);
    }
}
