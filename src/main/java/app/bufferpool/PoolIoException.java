/*
 * Checked IOException subtype that carries only a message string.
 */
package app.bufferpool;

import java.io.IOException;

public final class PoolIoException extends IOException {
	private static final long serialVersionUID = -4338378848813561759L;

	public PoolIoException(String message) {
		super(message);
	}
}
