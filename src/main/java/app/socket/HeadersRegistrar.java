package app.socket;

import kotlin.collections.ArraysKt;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

/**
 * When the event's first argument is an engine.io Transport, attaches a request-headers listener
 * and a response-headers listener to it, each holding this registrar; null, empty or non-Transport
 * arguments are ignored.
 */
public final class HeadersRegistrar implements Emitter.Listener {
  public final Object socket;

  public HeadersRegistrar(Object socket) {
    this.socket = socket;
  }

  @Override
  public final void call(Object[] args) {
    Emitter manager;
    if (args != null) {
      Object obj = ArraysKt.firstOrNull(args);
      manager = obj instanceof Transport ? (Transport) obj : null;
    } else {
      manager = null;
    }
    // Each qualifying call adds a fresh pair, so a Transport seen twice gets two pairs of
    // listeners.
    if (manager != null) {
      manager.on(Transport.EVENT_REQUEST_HEADERS, new RequestHeadersListener(this));
      manager.on(Transport.EVENT_RESPONSE_HEADERS, new ResponseHeadersListener(this));
    }
  }
}
