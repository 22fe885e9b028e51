package app.http.progress;

import okhttp3.MediaType;

import app.http.body.UploadBody;

import app.bundle.BaseHelper;

import app.message.ProgressListener;

import app.util8.BufferedSink;

import app.util8.LogBuffer;

import app.util8.Sinks;

public final class ProgressRequestBody extends BaseHelper {

    public final UploadBody requestBody;
    public LogBuffer bufferedSink;
    public final ProgressHandler progressHandler;

    public ProgressRequestBody(UploadBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.progressHandler = new ProgressHandler(listener);
    }

    @Override
    public MediaType getMediaType() {
        return requestBody.contentType;
    }

    @Override
    public long getTotalBytes() {
        return requestBody.contentLength();
    }

    @Override
    public void handleEvent(BufferedSink sink) {
        // The counting wrapper is built again on each call around the sink passed in, so every
        // call counts from zero and writes to its own sink.
        this.bufferedSink = null;
        if (this.bufferedSink == null) {
            final CountingSink countingSink = new CountingSink(this, sink);
            // reads the shared sink flags before wrapping the counting sink
            final int flags = Sinks.FLAGS;
            this.bufferedSink = new LogBuffer(countingSink);
        }
        final LogBuffer sinkBuffer = this.bufferedSink;
        this.requestBody.writeOrCountBytes(sinkBuffer, false);
        // Flushing pushes the buffered tail through the counting sink so the final progress is
        // reported.
        sinkBuffer.flush();
    }
}
