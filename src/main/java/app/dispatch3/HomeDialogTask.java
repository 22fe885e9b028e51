/*
 * Runnable that shows one of two home dialogs on a given activity, chosen by kind. It does nothing
 * if the activity is finishing or if the static flag for that dialog in HomePopupCallbacks is
 * false.
 */
package app.dispatch3;

import android.app.Activity;

import app.bootstrap.ValueProvider;
import app.lifecycle.ActivityLifecycleAction;
import app.widget4.AppSettings;
import app.widget4.DialogUtils;



public final class HomeDialogTask implements Runnable {
    public final int kind;
    public final Activity $topActivity;

    public HomeDialogTask(final Activity $topActivity, final int kind) {
        this.kind = kind;
        this.$topActivity = $topActivity;
    }

    @Override
    public final void run() {
        // Any nonzero kind shows the star comments dialog, and kind 0 shows the widget kit dialog.
        if (this.kind != 0) {
            final Activity $topActivity = this.$topActivity;
            if (!$topActivity.isFinishing() && HomePopupCallbacks.operateDialogEnabled) {
                DialogUtils.showUserStarCommentsDialog($topActivity, new ValueProvider(14));
            }
        }
        else {
            final Activity $topActivity2 = this.$topActivity;
            if (!$topActivity2.isFinishing() && HomePopupCallbacks.popupEnabled) {
                // The flag is cleared before the dialog is shown, so later kind 0 runs skip it
                // until something sets popupEnabled back to true.
                HomePopupCallbacks.popupEnabled = false;
                // Stores the show time in epoch milliseconds under this key.
                AppSettings.putSetting("key_home_operate_dialog_last_show_time_mills", System.currentTimeMillis());
                DialogUtils.showHomeWidgetKitDialog($topActivity2, new ActivityLifecycleAction($topActivity2, 2));
            }
        }
    }
}
