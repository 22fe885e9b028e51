/*
 * Zero-argument action that binds one SearchResultData to a one-argument callback, so the callback
 * can later be run for that result with no arguments.
 */
package app.explore.search2;

import io.belvinor.android.box.data.SearchResultData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class SearchResultAction implements Function0
{
    public final Function1 callback;
    public final SearchResultData data;
    public final int mode;

    public SearchResultAction(Function1 function1, SearchResultData searchResultData, int i)
    {
        mode = i;
        callback = function1;
        data = searchResultData;
    }

    @Override
    public final Object invoke()
    {
        // All branches call the callback the same way, so mode 0, 1 or any other value has the
        // same effect.
        switch(mode) {
        default:
            callback.invoke(data);
            break;
        case 0:
            callback.invoke(data);
            break;
        case 1:
            callback.invoke(data);
            break;
        }
        // The callback's own return value is discarded, and Unit.INSTANCE is always returned
        // instead.
        return Unit.INSTANCE;
    }
}
