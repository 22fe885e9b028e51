/*
 * Runnable that changes one view's visibility: kind 0 makes it VISIBLE but fully transparent with
 * alpha 0, and any other kind makes it GONE.
 */
package app.standby;

import android.view.View;

public final class ViewVisibilityRunnable implements Runnable {

    public final int kind;
    public final View view;

    public ViewVisibilityRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.setVisibility(0);
                this.view.setAlpha(0.0f);
                return;
            default:
                this.view.setVisibility(8);
                return;
        }
    }
}
