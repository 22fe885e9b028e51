/*
 * Marker interface, without members, for the PermissionIdle and RequestPermission states.
 */
package app.obrenia.ui;

public interface PermissionState {
}
