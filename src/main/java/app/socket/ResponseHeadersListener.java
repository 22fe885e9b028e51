package app.socket;

import java.util.Map;

import kotlin.collections.ArraysKt;
import io.socket.emitter.Emitter;

/**
 * Checks that the first event argument is a Map of response headers; when it is, only touches the
 * registrar's socket reference and leaves the headers unchanged.
 */
public final class ResponseHeadersListener implements Emitter.Listener {
  public final HeadersRegistrar transport;

  public ResponseHeadersListener(HeadersRegistrar headersRegistrar) {
    this.transport = headersRegistrar;
  }

  @Override
  public final void call(Object[] args) {
    Map map;
    if (args != null) {
      Object obj = ArraysKt.firstOrNull(args);
      map = obj instanceof Map ? (Map) obj : null;
    } else {
      map = null;
    }
    if (map != null) {
      transport.socket.getClass();
    }
  }
}
