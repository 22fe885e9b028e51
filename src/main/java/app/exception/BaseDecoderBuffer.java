package app.exception;

import buffers.BufferBase;

/**
 * timeUs is the buffer timestamp; each subclass decides what release does.
 */
public abstract class BaseDecoderBuffer extends BufferBase {
    public long timeUs;

    public abstract void release();
}
