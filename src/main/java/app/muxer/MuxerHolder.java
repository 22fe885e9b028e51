package app.muxer;

import android.media.MediaMuxer;

import java.io.IOException;

import app.media4.FileRef;

public final class MuxerHolder {

  /**
   * Writes MP4 at the file's path; throws IOException if the muxer cannot be created.
   */
  public MuxerHolder(FileRef ref) throws IOException {
    muxer = new MediaMuxer(ref.file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
  }

  public final MediaMuxer muxer;

  public boolean videoAdded;

  public boolean audioAdded;

  /** Starts the muxer once both tracks are added; otherwise marks the start as pending. */
  public final void startIfReady() {
    // MediaMuxer.start must follow addTrack for both tracks; pending records a start that could
    // not run yet.
    if (videoAdded && audioAdded) {
      started = true;
      muxer.start();
    } else pending = true;
  }

  public boolean pending;

  public boolean started;
}
