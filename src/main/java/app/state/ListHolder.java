/*
 * Wraps one raw List in a final field set at construction.
 */
package app.state;

import java.util.List;

public final class ListHolder {
    public final List items;

    public ListHolder(List items) {
        this.items = items;
    }
}
