/*
 * Wraps a sink so that each write goes to the delegate first. It then adds the byte count to a
 * running total and posts the total, with the body's content length, to the body's handler as
 * message 0x01. close and flush only forward.
 */
package app.http.progress;

import android.os.Handler;

import app.http.progress.model.ProgressInfo;

import app.util8.BrandLogoMatcher;

import app.util8.Buffer;

import app.util8.BufferedSink;

public final class CountingSink implements BrandLogoMatcher {

    public final ProgressRequestBody progressBody;
    public final BrandLogoMatcher delegate;
    public long bytesWritten;
    public long contentLength;

    public CountingSink(ProgressRequestBody progressBody, BufferedSink delegate) {
        this.progressBody = progressBody;
        if (delegate == null)
            throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
        this.contentLength = 0;
        this.bytesWritten = 0;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        delegate.write(source, byteCount);
        final ProgressRequestBody body = this.progressBody;
        // The length is read on the first write and cached, and it is read again only while it is
        // still 0.
        if(contentLength == 0)
            contentLength = body.requestBody.contentLength();
        bytesWritten += byteCount;
        final Handler handler = body.progressHandler;
        if(handler != null) {
            // A fresh ProgressInfo is made for each message because the handler reads it later.
            // For example, a length of 1000 with writes of 400 and then 600 posts 400/1000 and
            // then 1000/1000.
            final ProgressInfo progressDto = new ProgressInfo();
            progressDto.bytesWritten = bytesWritten;
            progressDto.contentLength = contentLength;
            handler.obtainMessage(0x01, progressDto).sendToTarget();
        }
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
