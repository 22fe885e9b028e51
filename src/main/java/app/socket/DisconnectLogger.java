/*
 * Writes a debug log line with the socket's uri when a disconnect event fires; the event arguments
 * are ignored.
 */
package app.socket;

import io.socket.emitter.Emitter;

public final class DisconnectLogger implements Emitter.Listener {
  public final SocketImpl socketRef;

  public DisconnectLogger(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    String message = (String) socketRef.uri;
    DebugLog.logDebug("socket disconnect at " + message);
  }
}
