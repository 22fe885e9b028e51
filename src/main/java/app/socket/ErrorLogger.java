/*
 * Logs a socket error with the uri, always with a non-null cause: the first argument if it is a
 * Throwable, otherwise a new Exception.
 */
package app.socket;

import kotlin.collections.ArraysKt;
import io.socket.emitter.Emitter;

public final class ErrorLogger implements Emitter.Listener {
  public final SocketImpl socketRef;

  public ErrorLogger(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    Object obj = args != null ? ArraysKt.firstOrNull(args) : null;
    if (!(obj instanceof Throwable)) {
      obj = null;
    }
    Throwable th = (Throwable) obj;
    if (th == null) {
      if (args != null) {
        obj = ArraysKt.firstOrNull(args);
      } else {
        obj = null;
      }
      // A String first argument becomes the message; anything else gives "unknown error", e.g.
      // args [42].
      obj = (String) (obj instanceof String ? obj : null);
      String message = obj != null ? (String) obj : "unknown error";
      th = new Exception(message);
    }
    String message2 = (String) socketRef.uri;
    DebugLog.logError("socket error at " + message2, th);
  }
}
