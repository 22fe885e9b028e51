package app.socket;

import app.blur.PushResultConsumer;
import app.collections.ArrayUtils;
import app.emitter.EventEmitter;
import app.events.EventCallback;
import app.transport.SocketTransport;

public final class HeadersRegistrar implements EventCallback {
  public final PushResultConsumer socket;

  public HeadersRegistrar(PushResultConsumer socket) {
    this.socket = socket;
  }

  @Override
  public final void call(Object[] args) {
    EventEmitter manager;
    // Only a SocketTransport first argument registers the header listeners; anything else is
    // ignored.
    if (args != null) {
      Object obj = ArrayUtils.firstOrNull(args);
      manager = obj instanceof SocketTransport ? (SocketTransport) obj : null;
    } else {
      manager = null;
    }
    if (manager != null) {
      // Both listeners keep this registrar so they can reach its socket.
      manager.subscribe("requestHeaders", new RequestHeadersListener(this));
      manager.subscribe("responseHeaders", new ResponseHeadersListener(this));
    }
  }
}
