package app.socket;

import app.camera.fragment.ActionRunnable;
import app.events.EventCallback;
import app.push.image.ImageTask;

public final class ReconnectingHandler implements EventCallback {
  public final ManagerSocket socketRef;

  public ReconnectingHandler(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    SocketImpl impl = this.socketRef;
    ImageTask task = new ImageTask(8, impl, ConnectionState.RECONNECTING);
    // RECONNECTING goes through the same handler queue as the other states, preserving order.
    impl.handler.post(new ActionRunnable(task, 2));
  }
}
