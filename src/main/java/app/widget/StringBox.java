/*
 * Wraps one final String text, stored exactly as passed in.
 */
package app.widget;

public final class StringBox {
    public final String text;

    public StringBox(String text) {
        this.text = text;
    }
}
