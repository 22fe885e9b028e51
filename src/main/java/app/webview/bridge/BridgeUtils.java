/*
 * Declares an empty final class holding no members or state.
 */
package app.webview.bridge;

public final class BridgeUtils {
}
