/*
 * Holds one final String name, stored as given, including null.
 */
package app.widget;

public final class NameBox {
    public final String name;

    public NameBox(String name) {
        this.name = name;
    }
}
