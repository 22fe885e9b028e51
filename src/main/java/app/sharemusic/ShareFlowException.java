package app.sharemusic;

/**
 * Checked exception with no fields and only the implicit default constructor.
 */
public final class ShareFlowException extends Exception {
}
