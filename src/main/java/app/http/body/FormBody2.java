/*
 * Builds an application/x-www-form-urlencoded body from name and value lists that are already
 * encoded, writing name=value pairs joined by '&'. One routine both writes and measures the body.
 * getTotalBytes runs it against a scratch Buffer and returns that buffer's size. handleEvent runs
 * it against the sink's own buffer.
 */
package app.http.body;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bundle.BaseHelper;
import okhttp3.MediaType;

import app.util8.BufferedSink;

import app.util8.Buffer;

public final class FormBody2 extends BaseHelper {

    public static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    public final List encodedNames;
    public final List encodedValues;

    public FormBody2(ArrayList encodedNames, ArrayList encodedValues) {
        final Charset charset = DefaultValues.DEFAULT_CHARSET;
        // Copies the caller's lists so later changes to them do not alter the body. Each value is
        // read at the same index as its name.
        this.encodedNames = Collections.unmodifiableList(new ArrayList<>(encodedNames));
        this.encodedValues = Collections.unmodifiableList(new ArrayList<>(encodedValues));
    }

    @Override
    public MediaType getMediaType() {
        return CONTENT_TYPE;
    }

    @Override
    public long getTotalBytes() {
        return writeOrCountBytes(null, true);
    }

    @Override
    public void handleEvent(BufferedSink sink) {
        writeOrCountBytes(sink, false);
    }

    public long writeOrCountBytes(BufferedSink sink, boolean countBytes) {
        Buffer localBuffer;
        // When counting, the sink may be null because it is never touched.
        if (countBytes)
            localBuffer = new Buffer();
        else
            localBuffer = sink.buffer();

        final List encodedNames = this.encodedNames;
        final int size = encodedNames.size();
        for (int i = 0; i < size; i++) {
            if (i > 0)
                localBuffer.writeByte('&');
            final String name = (String) encodedNames.get(i);
            localBuffer.writeUtf8(name, 0, name.length());
            localBuffer.writeByte('=');
            final String value = (String) encodedValues.get(i);
            localBuffer.writeUtf8(value, 0, value.length());
        }

        // For example, names [a, b] and values [1, 2] give a=1&b=2, which is 7 bytes. The scratch
        // buffer is then cleared.
        if (countBytes) {
            final long byteCount = localBuffer.size;
            localBuffer.clear();
            return byteCount;
        }
        return 0;
    }
}
