/*
 * A final class without members; its instances carry no state.
 */
package app.widget;

public final class Token {
}
