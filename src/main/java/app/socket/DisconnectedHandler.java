/*
 * On disconnect, posts an ImageTask carrying this socket and DISCONNECTED, wrapped in an
 * ActionRunnable, to the socket's handler instead of acting in the callback.
 */
package app.socket;

import app.camera.fragment.ActionRunnable;
import io.socket.emitter.Emitter;
import app.push.image.ImageTask;

public final class DisconnectedHandler implements Emitter.Listener {
  public final SocketImpl socketRef;

  public DisconnectedHandler(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    SocketImpl impl = this.socketRef;
    ImageTask task = new ImageTask(8, impl, ConnectionState.DISCONNECTED);
    impl.handler.post(new ActionRunnable(task, 2));
  }
}
