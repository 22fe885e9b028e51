/*
 * Decoder contract: buffer exchange, output listener, flush and release.
 */
package app.exception;

import output.OutputListener;

public interface MediaDecoder {
    void flush();

    void release();

    void setOutputListener(OutputListener listener);

    Object dequeueInputBuffer();

    Object dequeueOutputBuffer();
}
