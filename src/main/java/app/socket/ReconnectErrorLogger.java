package app.socket;

import app.collections.ArrayUtils;
import app.events.EventCallback;

public final class ReconnectErrorLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public ReconnectErrorLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    String message = (String) socketRef.uri;
    String message2 = "socket reconnect error at " + message;
    // A non-Throwable first argument is dropped, so the log then carries only the uri.
    Object obj = args != null ? ArrayUtils.firstOrNull(args) : null;
    DebugLog.logError(message2, obj instanceof Throwable ? (Throwable) obj : null);
  }
}
