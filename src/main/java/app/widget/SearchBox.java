/*
 * Holds one final SearchResult reference, stored as given without checks.
 */
package app.widget;

import io.belvinor.android.box.data.SearchResult;

public final class SearchBox {
    public final SearchResult result;

    public SearchBox(SearchResult result) {
        this.result = result;
    }
}
