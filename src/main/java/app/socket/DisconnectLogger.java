package app.socket;

import app.events.EventCallback;

public final class DisconnectLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public DisconnectLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    // Disconnect reason in args is not logged, only the uri.
    String message = (String) socketRef.uri;
    DebugLog.logDebug("socket disconnect at " + message);
  }
}
