/*
 * Logs a reconnect failure as an error with the socket's uri and no cause; the event arguments are
 * ignored.
 */
package app.socket;

import io.socket.emitter.Emitter;

public final class ReconnectFailedLogger implements Emitter.Listener {
  public final SocketImpl socketRef;

  public ReconnectFailedLogger(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    String message = (String) socketRef.uri;
    DebugLog.logError("socket reconnect failed at " + message, null);
  }
}
