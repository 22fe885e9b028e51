/*
 * Keeps the caller's ArrayList reference itself, so later changes to that list show through items.
 */
package app.widget;

import java.util.ArrayList;

public final class ListBox {
    public final ArrayList items;

    public ListBox(ArrayList items) {
        this.items = items;
    }
}
