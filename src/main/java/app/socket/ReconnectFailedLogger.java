package app.socket;

import app.events.EventCallback;

public final class ReconnectFailedLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public ReconnectFailedLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    String message = (String) socketRef.uri;
    // Args are ignored; only the uri is logged, with a null cause.
    DebugLog.logError("socket reconnect failed at " + message, null);
  }
}
