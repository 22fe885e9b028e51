package app.socket;

import app.collections.ArrayUtils;
import app.events.EventCallback;

public final class ConnectErrorLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public ConnectErrorLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    String message = (String) socketRef.uri;
    String message2 = "socket connect error at " + message;
    // Only a Throwable first argument is attached; otherwise the error logs with a null cause.
    Object obj = args != null ? ArrayUtils.firstOrNull(args) : null;
    DebugLog.logError(message2, obj instanceof Throwable ? (Throwable) obj : null);
  }
}
