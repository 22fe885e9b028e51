/*
 * Reads a data source fully into memory as an ExoPlayer chunk load. load opens the source and
 * reads in 16384-byte steps, growing the buffer as needed, until end of input or cancellation.
 * Unless cancelled, it then copies exactly the bytes read into loadedData. cancelLoad only sets a
 * volatile flag, which the read loop checks, so it can be called from another thread. The source
 * is closed quietly whether the load succeeds, fails or is cancelled.
 */
package app.media2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.source.chunk.Chunk;

import com.google.android.exoplayer2.Format;

import app.bundle.BaseHelper;

/**
 * 字节数组数据加载器
 * <p>
 * 将数据源的内容读取到内存字节数组
 *
 */
public final class ByteArrayDataLoader
extends Chunk {
    /**
     * Working buffer that load grows. load reads its length on the first pass, so it has to be
     * assigned before load runs.
     */
    public byte[] data;
    public volatile boolean cancelled;
    public byte[] loadedData;

    public ByteArrayDataLoader(DataSource callback2, DataSpec dataSpec, int n, Format homeTab, int n2, Object object, long l, long l2) {
        super(callback2, dataSpec, n, homeTab, n2, object, l, l2);
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }

    @Override
    public final void load() throws java.io.IOException {
        try {
            this.dataSource.open(this.dataSpec);
            int n = 0;
            int n2 = 0;
            while (n != -1 && !this.cancelled) {
                byte[] byArray = this.data;
                // Keeps room for a full 16384-byte read at offset n2. For example, a 16384-byte
                // buffer holding 10000 bytes grows to 32768.
                if (byArray.length < n2 + 16384) {
                    this.data = Arrays.copyOf(byArray, byArray.length + 16384);
                }
                // A result of -1 means end of input, which ends the loop; any other count advances
                // the write offset n2.
                n = this.dataSource.read(this.data, n2, 16384);
                if (n != -1) {
                    n2 += n;
                }
            }
            if (!this.cancelled) {
                // Trims the buffer to the n2 bytes actually read. A cancelled load leaves
                // loadedData untouched.
                this.loadedData = Arrays.copyOf(this.data, n2);
            }
        }
        finally {
            DataSourceUtil.closeQuietly(this.dataSource);
        }
    }
}
