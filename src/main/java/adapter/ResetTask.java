/*
 * Runnable that applies one of two visibility actions to a VisibilityTracker, selected by an
 * integer code fixed at construction.
 */
package adapter;

public final class ResetTask implements Runnable {
    public final int action;
    public final VisibilityTracker tracker;

    public ResetTask(VisibilityTracker visibilityTracker, int i) {
        this.action = i;
        this.tracker = visibilityTracker;
    }

    @Override
    public final void run() {
        // Code 0 dispatches false and then calls update with two nulls; any other code only
        // dispatches true.
        switch (this.action) {
            case 0:
                VisibilityTracker visibilityTracker = this.tracker;
                visibilityTracker.dispatchVisibility(false);
                visibilityTracker.update(null, null);
                return;
            default:
                this.tracker.dispatchVisibility(true);
                return;
        }
    }
}
