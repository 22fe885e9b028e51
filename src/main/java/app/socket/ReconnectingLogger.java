/*
 * Writes a debug line with the attempt number from the first argument and the socket's uri, e.g.
 * args [3] gives "socket reconnecting attempts#3 at <uri>".
 */
package app.socket;

import kotlin.collections.ArraysKt;
import io.socket.emitter.Emitter;

public final class ReconnectingLogger implements Emitter.Listener {
  public final SocketImpl socketRef;

  public ReconnectingLogger(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    StringBuilder sb = new StringBuilder("socket reconnecting attempts#");
    Object obj = args != null ? ArraysKt.firstOrNull(args) : null;
    // A missing or non-Integer first argument appends as the text "null".
    String message2 = sb.append((Integer) (obj instanceof Integer ? obj : null)).append(" at ")
        .append((String) socketRef.uri).toString();
    DebugLog.logDebug(message2);
  }
}
