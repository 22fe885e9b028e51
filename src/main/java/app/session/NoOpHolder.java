/*
 * An empty final class; it declares no fields or behavior.
 */
package app.session;

public final class NoOpHolder {
}
