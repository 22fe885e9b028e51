/*
 * Base for decoder buffers that carry a microsecond timestamp and need releasing.
 */
package app.exception;

import com.google.android.exoplayer2.decoder.Buffer;

public abstract class BaseDecoderBuffer extends Buffer {
    public long timeUs;

    public abstract void release();
}
