package app.call;

/**
 * Marker interface for calls; implemented by {@link AsyncCall}.
 */
public interface Cancelable {
}
