/*
 * A singleton that launches a PrefetchTask on a main-thread coroutine scope each time the app
 * comes to the foreground. The repository is obtained once, at class load, from
 * LazyServices.getFirstService.
 */
package app.purchase;

import app.bootstrap.LazyServices;
import app.lifecycle.ActivityLifecycleListener;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseManager implements ActivityLifecycleListener {
    public static final PurchaseManager INSTANCE = new PurchaseManager();
    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public static final PurchaseRepository channel = LazyServices.getFirstService();

    @Override
    public final void onAppForeground() {
        // Each foreground event starts a new launch, and nothing here cancels earlier ones.
        CoroutineLauncher.launch(scope, null, 0, new PrefetchTask(2, null), 3);
    }
}
