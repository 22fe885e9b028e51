/*
 * Keeps static boot state and a coroutine scope that runs on the default dispatcher, and sends the
 * user boot request. requestUserBoot returns at once unless the appAgreement preference reads
 * true. Otherwise it builds an observable for UserBoot from "/v1/users/boot" and subscribes, and a
 * WidgetActionHandler of kind 23 gets each response. The bootAction and bootDone fields are
 * static, so every caller shares them.
 */
package app.boot;

import app.bootstrap.ValueProvider;
import app.lanvino.PreferenceKeys;
import app.client.ApiClient;
import app.lifecycle.ActivityLifecycleListener;
import app.navigation.CommonUtils;

import app.drink.WidgetActionHandler;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

import io.belvinor.android.box.data.UserBoot;

import java.util.concurrent.atomic.AtomicInteger;



import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import io.reactivex.Observable;


public abstract class BootManager implements ActivityLifecycleListener {
  public static Function0 bootAction;
  public static boolean bootDone;

  /**
   * Dispatchers.getDefault() backs this scope, so anything launched in it runs on the shared
   * background pool and not on the main thread.
   */
  public static final CoroutineScope scheduler;

  static {
    new AtomicInteger(0);
    new ValueProvider(12);
    final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    // scheduler is created once per class load.
    scheduler = CoroutineScopeKt.CoroutineScope(dispatcher);
  }

  public static void requestUserBoot() {
    // If read() gave null, unboxing it to boolean would throw, so this check expects the
    // preference to always hold a value.
    if (!(Boolean) PreferenceKeys.appAgreement.read()) {
      return;
    }
    System.currentTimeMillis();
    final Gson gson = ApiClient.gson;
    // An RxJava observable sends nothing until it is subscribed, so the request only goes out at
    // the subscribe call below.
    Observable requestBuilder = CommonUtils.createFromClass(UserBoot.class, "/v1/users/boot");
    final WidgetActionHandler composeFunction = new WidgetActionHandler(23);
    // The response is handed to the wrapped
    // ComposeFunction(23).
    requestBuilder.doOnNext(composeFunction::invoke).subscribe();
  }
}
