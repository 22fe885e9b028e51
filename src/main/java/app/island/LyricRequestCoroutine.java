/*
 * Runs one lyric search as a coroutine body. It logs the inputs, shortens the title, starts a song
 * search with the search text, and attaches fetcher callbacks for each emitted item and for an
 * error. invokeSuspend never suspends and returns Unit as soon as the subscription is made.
 * Results therefore reach the fetcher only through those callbacks.
 */
package app.island;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.log.Logger;
import io.reactivex.Observable;
import kotlinx.coroutines.CoroutineScope;
import app.data.store.PermissionDialogHelper;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class LyricRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LyricFetcher fetcher;
    public final long duration;
    public final String title;
    public final String searchText;

    public LyricRequestCoroutine(String str, String str2, LyricFetcher lyricFetcher, long j, Continuation continuation) {
        // The arity of 2 matches Function2, whose two arguments are a coroutine scope and a
        // continuation.
        super(2, continuation);
        this.title = str;
        this.searchText = str2;
        this.fetcher = lyricFetcher;
        this.duration = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LyricRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // invoke builds a fresh instance through create() and runs its body at once with Unit, so
        // each call starts a new search. The body's result is dropped and Unit is returned.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the four captured values, so the new instance searches with the same text,
        // title and duration.
        return new LyricRequestCoroutine(this.title, this.searchText, this.fetcher, this.duration, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        String str = this.searchText;
        Logger.log((String) null, new MusicPositionLogSupplier(this.fetcher, str, 2));
        String str2 = this.title;
        // Use the trimmed part before the first "-", else the whole title
        String first = (String) CollectionsKt.firstOrNull(StringsKt.split((CharSequence) str2, new String[]{"-"}, false, 0));
        String trimmedTitle;
        // For example, "Song A - Singer B" splits into "Song A " and " Singer B", and trimming the
        // first piece gives "Song A". A title with no "-" yields the whole title trimmed, so "
        // Song A " becomes "Song A".
        if (first == null || (trimmedTitle = StringsKt.trim((CharSequence) first).toString()) == null) {
            trimmedTitle = str2;
        }
        // The log supplier receives the search text as its label and the trimmed title as its
        // payload. This constructor selects its variant-0 message.
        Logger.log((String) null, new LyricSearchLog(str, trimmedTitle, this.duration));
        // searchSong gets the untrimmed search text; the trimmed title only goes to the logs and
        // the callbacks.
        Observable searchRequest = PermissionDialogHelper.searchSong(str);
        // doOnNext runs the fetcher callback for every emitted item, using the same text, trimmed
        // title and duration. Because doOnError is chained after it, an exception thrown by this
        // item callback also reaches the error callback. Passing an error consumer to subscribe
        // keeps RxJava from treating any error as unhandled.
        Observable task = searchRequest.doOnNext(new CallbackAdapter(new LyricFetchFunction(this.fetcher, str, trimmedTitle, this.duration, 4), 12));
        // The second callback is attached before subscribe(), so it is registered before the request
        // starts.
        task.doOnError(new CallbackAdapter(new LyricFetchFunction(this.fetcher, str, trimmedTitle, this.duration, 5), 13)).subscribe(item -> { }, error -> { });
        return Unit.INSTANCE;
    }
}
