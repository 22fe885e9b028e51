/*
 * Declares a memberless final class whose instances carry no data.
 */
package app.widget;

public final class Placeholder {
}
