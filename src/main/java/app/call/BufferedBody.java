/*
 * Response body that keeps the whole payload in one in-memory byte array, which readBytes returns
 * directly and getContentLength measures.
 */
package app.call;

import app.data.ObservableStateHolder;

import java.io.InputStream;
import java.util.Map;

/**
 * Buffered response body holding the complete payload in memory.
 */
public final class BufferedBody extends ObservableStateHolder {
    public final Map headers;
    public final byte[] content;

    public BufferedBody(final byte[] content, final Map headers) {
        super(8);
        this.headers = headers;
        this.content = content;
    }

    @Override
    public InputStream openStream() {
        // No stream is offered here, so the payload is reached through readBytes.
        return null;
    }

    @Override
    public long getContentLength() {
        // A null content array reports length 0.
        return (content != null) ? content.length : 0L;
    }


    @Override
    public byte[] readBytes() {
        return content;
    }

}
