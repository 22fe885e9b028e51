/*
 * A Kotlin coroutine continuation for CommonFilmMusicWidget.renderPreview. It stores the resumed
 * value and re-enters renderPreview with itself as the continuation, keeping a single RemoteViews
 * field.
 */
package app.widget.music;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.music.CommonFilmMusicWidget;

import app.widget.data.FilmMusicWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonFilmMusicPreviewContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public int label;
    public Object result;
    public final /* synthetic */ CommonFilmMusicWidget this$0;

    public CommonFilmMusicPreviewContinuation(CommonFilmMusicWidget commonFilmMusicWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = commonFilmMusicWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts pick the renderPreview overload taking FilmMusicWidgetData, Size and
        // Continuation. The two data arguments are null.
        return this.this$0.renderPreview((FilmMusicWidgetData) null, (Size) null, (Continuation) this);
    }
}
