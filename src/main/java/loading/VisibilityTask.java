/*
 * Toggles a LoadingView when run: index 0 hides it with GONE, which also frees its layout space,
 * and any other index makes it VISIBLE.
 */
package loading;

import android.view.View;

import com.iwdael.loading.LoadingView;

public final class VisibilityTask implements Runnable {
    public final int index;
    public final LoadingView view;

    public VisibilityTask(LoadingView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void run() {
        int v = index;
        LoadingView view = this.view;
        switch (v) {
            case 0:
                view.setVisibility(View.GONE);
                return;
            default:
                System.currentTimeMillis();
                view.setVisibility(View.VISIBLE);
        }
    }
}
