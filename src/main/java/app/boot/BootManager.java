package app.boot;

import app.bootstrap.ValueProvider;
import app.lanvino.PreferenceKeys;
import app.client.ApiClient;
import app.lifecycle.ActivityLifecycleListener;
import app.navigation.CommonUtils;

import callbacks.ComposeFunction;

import com.google.gson.OooO0oo_2;

import dispatch.DispatcherHandle;

import kotlin.jvm.functions.Function0;

import io.belvinor.android.box.data.UserBoot;

import java.util.concurrent.atomic.AtomicInteger;

import launcher.CoroutineLauncher;
import launcher.DispatcherDefaults;

import request.DispatchedTask;

import scope.CoroutineScope;
import scope.ScopeDefaults;

import task.RequestTask;

import threads.ThreadPools;

public abstract class BootManager implements ActivityLifecycleListener {
  public static Function0 bootAction;
  public static boolean bootDone;

  public static final CoroutineScope scheduler;

  static {
    new AtomicInteger(0);
    new ValueProvider(12);
    final DispatcherHandle dispatcher = DispatcherDefaults.DEFAULT;
    // scheduler is created before CoroutineLauncher.start() runs, and both happen once per class
    // load.
    scheduler = CoroutineLauncher.createScope(ScopeDefaults.DEFAULT_CONTEXT);
    CoroutineLauncher.start();
  }

  public static void requestUserBoot() {
    // Nothing is sent until the app agreement is accepted. get() must return a non-null Boolean,
    // or unboxing throws.
    if (!(Boolean) PreferenceKeys.appAgreement.read()) {
      return;
    }
    System.currentTimeMillis();
    final OooO0oo_2 gson = ApiClient.gson;
    RequestTask requestBuilder = CommonUtils.createFromClass(UserBoot.class, "/v1/users/boot");
    final ComposeFunction composeFunction = new ComposeFunction(23);
    // Both the io and main dispatchers go to DispatchedTask. The response is handed to the wrapped
    // ComposeFunction(23).
    new DispatchedTask(requestBuilder, new androidx.compose.foundation.text2.OooO00o_2(composeFunction, 22), ThreadPools.ioDispatcher, ThreadPools.mainDispatcher).execute();
  }
}
