/*
 * Response body that wraps a caller-supplied InputStream and a length fixed at construction.
 * openStream hands back that same stream on every call.
 */
package app.stream;

import app.data.ObservableStateHolder;

import java.io.InputStream;

/**
 * Response body backed by an input stream of known length.
 */
public final class StreamBody extends ObservableStateHolder {
    public final InputStream stream;
    public final int length;

    public StreamBody(InputStream stream, int length) {
        super(8);
        this.length = length;
        this.stream = stream;
    }

    @Override
    public InputStream openStream() {
        return stream;
    }

    @Override
    public long getContentLength() {
        // Widens the stored int to long, with no check that the stream really holds that many
        // bytes.
        return length;
    }

}
