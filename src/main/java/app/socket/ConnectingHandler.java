package app.socket;

import app.camera.fragment.ActionRunnable;
import app.events.EventCallback;
import app.push.image.ImageTask;

public final class ConnectingHandler implements EventCallback {
  public final ManagerSocket socketRef;

  public ConnectingHandler(ManagerSocket socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    SocketImpl impl = this.socketRef;
    ImageTask task = new ImageTask(8, impl, ConnectionState.CONNECTING);
    // State change is posted to the socket's handler instead of applied on the emitting thread.
    impl.handler.post(new ActionRunnable(task, 2));
  }
}
