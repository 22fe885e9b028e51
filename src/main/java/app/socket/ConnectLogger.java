package app.socket;

import app.events.EventCallback;

public final class ConnectLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public ConnectLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    // Args are ignored; only the uri identifies which connection succeeded.
    String message = (String) socketRef.uri;
    DebugLog.logDebug("socket connect at " + message);
  }
}
