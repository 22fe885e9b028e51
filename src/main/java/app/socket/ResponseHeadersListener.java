package app.socket;

import java.util.Map;

import app.collections.ArrayUtils;
import app.events.EventCallback;

public final class ResponseHeadersListener implements EventCallback {
  public final HeadersRegistrar transport;

  public ResponseHeadersListener(HeadersRegistrar headersRegistrar) {
    this.transport = headersRegistrar;
  }

  @Override
  public final void call(Object[] args) {
    Map map;
    // Only a Map first argument is handled; null, empty or other args are ignored.
    if (args != null) {
      Object obj = ArrayUtils.firstOrNull(args);
      map = obj instanceof Map ? (Map) obj : null;
    } else {
      map = null;
    }
    if (map != null) {
      // Fails only if socket is null; response headers are left unchanged.
      transport.socket.getClass();
    }
  }
}
