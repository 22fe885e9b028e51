/*
 * Marker base for decoder output buffers, adding nothing of its own.
 */
package app.exception;

public abstract class DecoderOutputBuffer extends BaseDecoderBuffer {
}
