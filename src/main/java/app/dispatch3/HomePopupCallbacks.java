/*
 * Lifecycle listener that asks for the home popup list each time a HomeActivity starts, if the
 * appAgreement preference reads true. The request runs on the IO scheduler, and results are
 * handled on the main dispatcher. A PopupTask of kind 1 for the activity gets each response, and a
 * ComposeFunction of kind 24 gets errors. popupEnabled and operateDialogEnabled are static and
 * read by HomeDialogTask, and all three flags start true.
 */
package app.dispatch3;

import android.app.Activity;

import app.ads.PopupTask;
import app.lanvino.PreferenceKeys;
import app.client.ApiClient;
import app.lifecycle.ActivityLifecycleListener;
import app.navigation.CommonUtils;

import callbacks.ComposeFunction;

import com.google.gson.Gson;

import dispatchers.Dispatchers;

import io.belvinor.android.box.data.HomeOperateDialogResponse;
import io.belvinor.android.box.main.HomeActivity;

import java.util.List;

import java.util.Arrays;

import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;


public final class HomePopupCallbacks implements ActivityLifecycleListener {
  public static final List BRANDS;
  public static final HomePopupCallbacks INSTANCE;
  public static boolean popupEnabled;
  public static boolean operateDialogEnabled;
  public static boolean foregroundEnabled;
  /**
   * Never set in this class, so it keeps the default of 0.
   */
  public static long refreshDiffMs;

  static {
    // Ten lowercase brand names. Arrays.asList gives a fixed-size list, so adding or removing
    // entries throws.
    List brands = Arrays.asList(new String[]{"xiaomi", "realme", "oneplus", "honor", "meizu", "apple", "vivo", "oppo", "samsung", "huawei"});
    BRANDS = brands;
    INSTANCE = new HomePopupCallbacks();
    popupEnabled = true;
    operateDialogEnabled = true;
    foregroundEnabled = true;
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    // The preference is read on every activity start, even when the activity is not a
    // HomeActivity.
    boolean loggedIn = (Boolean) PreferenceKeys.appAgreement.read();
    if (activity instanceof HomeActivity && loggedIn) {
      // Home operate dialog call
      final Gson gson = ApiClient.gson;
      // subscribeOn sends the network call to an IO thread, and observeOn moves the doOnNext and
      // doOnError callbacks to the main dispatcher.
      Observable requestBuilder = CommonUtils.createFromClass(HomeOperateDialogResponse.class, "/v1/popups/list").subscribeOn(Schedulers.io()).observeOn(Dispatchers.mainDispatcher);
      final PopupTask task = new PopupTask(activity, 1);
      final androidx.compose.foundation.text2.FunctionConsumer lambda = new androidx.compose.foundation.text2.FunctionConsumer(task, 23);
      Observable dispatched = requestBuilder.doOnNext(lambda);
      final ComposeFunction composeFunction = new ComposeFunction(24);
      // Empty consumers for both values and errors end the chain. Without an onError consumer,
      // RxJava would send the error to its global handler after doOnError had handled it.
      dispatched.doOnError(new androidx.compose.foundation.text2.FunctionConsumer(composeFunction, 24)).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }
}
