/*
 * Single shared listener. Each time the app comes to the foreground, it calls refreshWechatUser on
 * the UserManager instance.
 */
package app.dispatch3;

import app.lifecycle.ActivityLifecycleListener;
import app.lifeservice.ui.PyramidStatics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.user.UserManager;

public final class ForegroundListener implements ActivityLifecycleListener {
    /**
     * Built once in the static block, so every caller shares this one object.
     */
    public static final ForegroundListener INSTANCE;

    static {
        INSTANCE = new ForegroundListener();
    }

    @Override
    public final void onAppForeground() {
        UserManager.getInstance().refreshWechatUser();
        final MutableStateFlow pyramidRequest = PyramidStatics.pyramidRequestHolder;
    }
}
