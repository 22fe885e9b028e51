/*
 * On connect, posts an ImageTask carrying this socket and CONNECTED, wrapped in an ActionRunnable,
 * to the socket's handler instead of acting inside the emitter callback.
 */
package app.socket;

import app.camera.fragment.ActionRunnable;
import io.socket.emitter.Emitter;
import app.push.image.ImageTask;

public final class ConnectedHandler implements Emitter.Listener {
  public final SocketImpl socketRef;

  public ConnectedHandler(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    SocketImpl impl = this.socketRef;
    ImageTask task = new ImageTask(8, impl, ConnectionState.CONNECTED);
    impl.handler.post(new ActionRunnable(task, 2));
  }
}
