package app.explore.search2;

import io.belvinor.android.box.data.SearchResultData;

import o0o00OO0.OooOOOo_2;

import o0o00oOO.OooO00o_2;

import o0o00oOO.OooO0OO_2;

/**
 * Hands the stored SearchResultData to the callback. Every mode, known or unknown, does exactly
 * this.
 */
public final class SearchResultAction implements OooO00o_2
{
    public final OooO0OO_2 callback;
    public final SearchResultData data;
    public final int mode;

    public SearchResultAction(OooO0OO_2 function1, SearchResultData searchResultData, int i)
    {
        mode = i;
        callback = function1;
        data = searchResultData;
    }

    @Override
    public final Object invoke()
    {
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
        // The callback's own return value is discarded, and OooOOOo_2.OooO00o is always returned
        // instead.
        return OooOOOo_2.OooO00o;
    }
}
