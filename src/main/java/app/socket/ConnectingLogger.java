package app.socket;

import app.events.EventCallback;

public final class ConnectingLogger implements EventCallback {
  public final ManagerSocket socketRef;

  public ConnectingLogger(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    // uri is cast to String; any other type throws ClassCastException here.
    String message = (String) socketRef.uri;
    DebugLog.logDebug("socket connecting at " + message);
  }
}
