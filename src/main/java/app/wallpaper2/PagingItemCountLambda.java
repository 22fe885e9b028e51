/*
 * Callback over paging items: modes 0 and 1 both return the current item count, boxed as an
 * Integer, while any other mode triggers a refresh and returns Unit.
 */
package app.wallpaper2;

import androidx.paging.compose.LazyPagingItems;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PagingItemCountLambda implements Function0 {
    public final int mode;
    public final LazyPagingItems items;

    public PagingItemCountLambda(final LazyPagingItems items, final int mode) {
        this.mode = mode;
        this.items = items;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return this.items.getItemCount();
            }
            case 1: {
                return this.items.getItemCount();
            }
            default: {
                // Callers of this mode get Unit, not a count.
                this.items.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
