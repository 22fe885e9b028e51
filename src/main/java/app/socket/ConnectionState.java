/*
 * Connection states that the socket handlers post, one per lifecycle event.
 */
package app.socket;

public enum ConnectionState {
  DISCONNECTED,
  CONNECTING,
  CONNECTED,
  RECONNECTING
}
