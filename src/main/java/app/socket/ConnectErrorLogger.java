/*
 * Logs a connect error with the socket's uri, passing the event's first argument as the cause only
 * when it is a Throwable, otherwise no cause.
 */
package app.socket;

import kotlin.collections.ArraysKt;
import io.socket.emitter.Emitter;

public final class ConnectErrorLogger implements Emitter.Listener {
  public final SocketImpl socketRef;

  public ConnectErrorLogger(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    String message = (String) socketRef.uri;
    String message2 = "socket connect error at " + message;
    Object obj = args != null ? ArraysKt.firstOrNull(args) : null;
    DebugLog.logError(message2, obj instanceof Throwable ? (Throwable) obj : null);
  }
}
