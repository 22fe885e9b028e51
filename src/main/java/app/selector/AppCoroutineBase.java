/*
 * A shared static base for loading apps. It reads the application context once at class load and
 * runs AppListLoader.load on the dispatcher held by DispatcherHolder.
 */
package app.selector;

import android.app.Application;

import java.util.List;

import app.bootstrap.AppContextHolder;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import app.coroutines.DispatcherHolder;

public abstract class AppCoroutineBase {
    public static final Application appContext = AppContextHolder.instance.getContext();
    public static List emptyList = CollectionsKt.emptyList();

    public static Object runSuspend(ContinuationImpl continuationImpl) {
        // withContext either returns the loaded result or suspends, resuming continuationImpl once
        // load finishes.
        return BuildersKt.withContext(DispatcherHolder.dispatcher, (scope, cont) -> AppListLoader.INSTANCE.load((kotlin.coroutines.Continuation) cont), continuationImpl);
    }
}
