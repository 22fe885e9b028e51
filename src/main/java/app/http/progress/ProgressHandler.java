/*
 * Delivers messages on the main thread to one weakly held target, whose kind the constructor
 * fixes: mode 0 for a ProgressListener, mode 1 for an OooO0OO_2. Progress messages (what 0x01)
 * come from CountingSink and carry a ProgressInfo. In mode 1, what -1 invalidates the drawable,
 * and any other value is passed to the listeners in its OooOO0o collection.
 */
package app.http.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.http.progress.model.ProgressInfo;

import app.message.ProgressListener;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.OooO0OO_2;

public final class ProgressHandler extends Handler {

    public final int mode;
    /**
     * Held weakly so that a pending message does not keep the target alive. Once the target is
     * collected, messages for it are dropped.
     */
    public final WeakReference targetRef;

    public ProgressHandler(ProgressListener target) {
        super(Looper.getMainLooper());
        mode = 0x00;
        targetRef = new WeakReference<>(target);
    }

    public ProgressHandler(OooO0OO_2 target) {
        super(Looper.getMainLooper());
        mode = 0x01;
        targetRef = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0x00:
                final ProgressListener display = (ProgressListener) targetRef.get();
                if(msg.what == 0x01) {
                    if(display != null) {
                        final ProgressInfo dto = (ProgressInfo) msg.obj;
                        // Multiplying before dividing keeps integer precision, for example 250 *
                        // 100 / 1000 = 25.
                        final long total = dto.bytesWritten * 100 / dto.contentLength;
                    }
                } else {
                    super.handleMessage(msg);
                }
                break;
            default:
                final OooO0OO_2 gifDrawable = (OooO0OO_2) targetRef.get();
                if (gifDrawable != null)
                    if (msg.what == -1)
                        gifDrawable.invalidateSelf();
                    else {
                        final Iterator iterator = gifDrawable.OooOO0o.iterator();
                        while (iterator.hasNext()) {
                            // Each listener gets what as the number of the loop that has just completed.
                            ((AnimationListener) iterator.next()).onAnimationCompleted(msg.what);
                        }
                    }
        }
    }
}
