/*
 * Checked exception with no fields and only the implicit default constructor.
 */
package app.sharemusic;

public final class FlowStateException extends Exception {
}
