package app.socket;

import app.collections.ArrayUtils;
import app.events.EventCallback;

public final class ReconnectingLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public ReconnectingLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    StringBuilder sb = new StringBuilder("socket reconnecting attempts#");
    // Attempt number comes from the first arg; a missing or non-Integer value logs as
    // "attempts#null".
    Object obj = args != null ? ArrayUtils.firstOrNull(args) : null;
    String message2 = sb.append((Integer) (obj instanceof Integer ? obj : null)).append(" at ")
        .append((String) socketRef.uri).toString();
    DebugLog.logDebug(message2);
  }
}
