/*
 * Click listener that, for type 0, clears the stored car-login flag and restarts this app at its
 * launcher activity; any other type does nothing. The launcher activity is found by querying the
 * package manager for MAIN/LAUNCHER activities in the app's own package, and the first match is
 * started. If no launcher activity resolves, an error is logged and nothing is started.
 */
package app.debug2;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import app.lanvino.PreferenceKeys;
import app.push.core.BuildFlags;
import app.push.core.CommonUtils;
import io.belvinor.android.box.ui.base.VipPurchaseMaskView;
import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;

public final class LauncherOpener implements View.OnClickListener {
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PreferenceKeys.carLoginSuccess.write(Boolean.FALSE);
                String packageName = BuildFlags.getContext().getPackageName();
                // A null package name throws here instead of reaching the blank check below, which
                // would otherwise treat it like an empty name.
                if (packageName == null) {
                    throw new NullPointerException("Argument 'pkg' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
                }
                String emptyName = "";
                String launcherName;
                if (CommonUtils.isBlank(packageName)) {
                    launcherName = emptyName;
                } else {
                    // resolve the launcher activity of this package
                    Intent queryIntent = new Intent("android.intent.action.MAIN", null);
                    queryIntent.addCategory("android.intent.category.LAUNCHER");
                    queryIntent.setPackage(packageName);
                    List<ResolveInfo> list = BuildFlags.getContext().getPackageManager()
                            .queryIntentActivities(queryIntent, 0);
                    // A null or empty result leaves the name blank, which later routes to the
                    // error log; with several matches only the first is used.
                    launcherName = (list == null || list.size() == 0) ? emptyName : list.get(0).activityInfo.name;
                }
                Intent launchIntent = null;
                if (!CommonUtils.isBlank(launcherName)) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setClassName(packageName, launcherName);
                    // 268435456 is the platform's new-task flag, which lets the activity start
                    // from a context that is not an activity.
                    intent.addFlags(268435456);
                    launchIntent = intent;
                }
                if (launchIntent == null) {
                    SentryLogcatAdapter.e("AppUtils", "Didn't exist launcher activity.");
                } else {
                    // These flags are OR-ed onto the new-task flag set earlier, so the launch
                    // carries both sets.
                    launchIntent.addFlags(335577088);
                    BuildFlags.getContext().startActivity(launchIntent);
                }
                break;
            default:
                int i = VipPurchaseMaskView.$stable;
                return;
        }
    }

    public LauncherOpener(int type) {
        this.type = type;
    }
}
