package app.media4;

import java.io.File;

/**
 * The output file a transcode writes to; the muxer opens it by its absolute path.
 */
public final class FileRef {
    public final File file;

    public FileRef(File file) {
        this.file = file;
    }
}
