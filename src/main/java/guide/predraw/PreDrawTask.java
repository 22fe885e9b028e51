/*
 * Runs deferred work by calling perform on the held PendingAction; mode 0 first prints a pre-draw
 * trace line to standard output, and any other mode calls perform directly.
 */
package guide.predraw;

import android.view.View;

public final class PreDrawTask implements Runnable {
    public final int mode;
    public final View view;
    public final PendingAction guide;

    public PreDrawTask(View view, PendingAction guide, int mode) {
        this.mode = mode;
        this.view = view;
        this.guide = guide;
    }

    @Override
    public final void run() {
        // Both branches end in a single perform call on the same guide.
        switch (mode) {
            case 0:
                System.out.println("XQZ-GuideProImpl fragmentRootView pre draw");
                guide.perform();
                return;
            default:
                PendingAction pendingAction = guide;
                pendingAction.perform();
                return;
        }
    }
}
