/*
 * Sends a stop command (mode 0) or a start command (any other mode) for the car and shows a
 * loading dialog while the command runs. Each mode looks up the VIN, user id and access token from
 * ConfigHolder, falling back to stored preferences. It then builds the control request, limits it
 * to three seconds and subscribes. Replies go to ControlResponseHandler, which carries the flow on
 * through the fragment, and errors go to a separate handler and then close the dialog.
 */
package app.carcontrol;

import androidx.appcompat.app.AlertDialog;

import app.bluetooth.DelegatingConsumer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.birth.ui.ActionHandler;
import app.lanvino.ConfigHolder;
import app.lanvino.PreferenceKeys;
import kotlin.collections.CollectionsKt;
import app.push.core.AppConstants;
import app.push.core.JsonParser;
import app.remote.LynkcoApi;
import io.reactivex.Observable;
import app.widget4.DeviceUtils;
import app.widget4.DialogUtils;

import io.belvinor.android.box.data.LynkcoLoginResponse;
import io.belvinor.android.box.data.LynkcoServiceParametersRequest;

import java.util.concurrent.TimeUnit;

public final class StartStopCarAction implements Function0 {
   public final int $r8$classId;
   public final CarControlFragment viewModel;

   public StartStopCarAction(CarControlFragment viewModel, int i) {
      this.$r8$classId = i;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      CarControlFragment fragment = viewModel;
      switch (this.$r8$classId) {
         case 0: {
            int defaultValue = AppConstants.DEFAULT_VALUE;
            // One millisecond timestamp is used twice, as the time.start value and as the final
            // request argument, so both record the same moment.
            String currentTimestamp = String.valueOf(System.currentTimeMillis());
            // The cached VIN wins, and the stored preference is read only when the cache is null.
            // A missing value becomes an empty string rather than null.
            String from = ConfigHolder.cachedVin;
            if (from == null) {
               from = PreferenceKeys.carLynkcoVin.read();
            }
            String vin = from == null ? "" : from;

            // The login response comes from memory or is parsed from the stored JSON. If both are
            // absent, the user id falls back to an empty string.
            LynkcoLoginResponse loginResponse = ConfigHolder.loginResponse;
            if (loginResponse == null) {
               String json = PreferenceKeys.carDataLynkco.read();
               loginResponse = (LynkcoLoginResponse) JsonParser.getInstance().fromJson(LynkcoLoginResponse.class, json);
            }
            String userId = loginResponse != null ? loginResponse.getUserId() : null;
            if (userId == null) {
               userId = "";
            }

            // The same lookup runs again for the token, so when the cache is empty the stored JSON
            // is parsed a second time.
            LynkcoLoginResponse tokenResponse = ConfigHolder.loginResponse;
            if (tokenResponse == null) {
               String json = PreferenceKeys.carDataLynkco.read();
               tokenResponse = (LynkcoLoginResponse) JsonParser.getInstance().fromJson(LynkcoLoginResponse.class, json);
            }
            String accessToken = tokenResponse != null ? tokenResponse.getAccessToken() : null;
            if (accessToken == null) {
               accessToken = "";
            }

            // The stop request sends a time.window of "0" next to the start time.
            Observable requestItem = LynkcoApi.controlRequest(vin, userId, accessToken, "stop", "RES", CollectionsKt.listOf(new LynkcoServiceParametersRequest[]{new LynkcoServiceParametersRequest("time.start", currentTimestamp), new LynkcoServiceParametersRequest("time.window", "0")}), null, currentTimestamp);
            // The dialog is shown before the subscribe call, so it is already on screen when the
            // request begins.
            AlertDialog loadingDialog = DialogUtils.showLoadingDialog(true, "", fragment.getRootContext());

            TimeUnit timeUnit = TimeUnit.SECONDS;
            // timeout fails the stream with an error if no item arrives within 3 seconds.
            // decorateFlow then wraps the result, using the fragment's context.
            Observable timedRequest = DeviceUtils.decorateFlow(requestItem.timeout(3L, timeUnit), fragment.getRootContext());
            ControlResponseHandler responseHandler = new ControlResponseHandler(fragment, loadingDialog, 0);
            DelegatingConsumer onResponse = new DelegatingConsumer(responseHandler, 13);
            // doOnNext only observes the stream, and each reply reaches handler mode 0 through the
            // consumer.
            Observable observedRequest = timedRequest.doOnNext(onResponse);
            ActionHandler errorHandler = new ActionHandler(29);
            // On error the action handler runs first and then the dialog is dismissed. On a reply
            // the dialog is left to the reply handler. subscribe is what actually starts the
            // request.
            observedRequest.doOnError(new DelegatingConsumer(errorHandler, 14)).doOnError(e -> loadingDialog.dismiss()).subscribe();
            return Unit.INSTANCE;
         }
         // The start branch repeats the stop branch's credential lookup step for step.
         default: {
            int defaultValue = AppConstants.DEFAULT_VALUE;
            String currentTime = String.valueOf(System.currentTimeMillis());
            String from = ConfigHolder.cachedVin;
            if (from == null) {
               from = PreferenceKeys.carLynkcoVin.read();
            }
            String vin = from == null ? "" : from;

            LynkcoLoginResponse loginResponse = ConfigHolder.loginResponse;
            if (loginResponse == null) {
               String json = PreferenceKeys.carDataLynkco.read();
               loginResponse = (LynkcoLoginResponse) JsonParser.getInstance().fromJson(LynkcoLoginResponse.class, json);
            }
            String userId = loginResponse != null ? loginResponse.getUserId() : null;
            if (userId == null) {
               userId = "";
            }

            LynkcoLoginResponse tokenResponse = ConfigHolder.loginResponse;
            if (tokenResponse == null) {
               String json = PreferenceKeys.carDataLynkco.read();
               tokenResponse = (LynkcoLoginResponse) JsonParser.getInstance().fromJson(LynkcoLoginResponse.class, json);
            }
            String accessToken = tokenResponse != null ? tokenResponse.getAccessToken() : null;
            if (accessToken == null) {
               accessToken = "";
            }

            // The start request sends a time.window of "2" rather than "0".
            Observable requestItem = LynkcoApi.controlRequest(vin, userId, accessToken, "start", "RES", CollectionsKt.listOf(new LynkcoServiceParametersRequest[]{new LynkcoServiceParametersRequest("time.start", currentTime), new LynkcoServiceParametersRequest("time.window", "2")}), null, currentTime);

            AlertDialog loadingDialog = DialogUtils.showLoadingDialog(true, "", fragment.getRootContext());

            TimeUnit timeUnit = TimeUnit.SECONDS;
            Observable timedRequest = DeviceUtils.decorateFlow(requestItem.timeout(3L, timeUnit), fragment.getRootContext());

            // Handler mode 1 passes true on to the fragment, where the stop branch's mode 0 passes
            // false.
            ControlResponseHandler controlResponseHandler = new ControlResponseHandler(fragment, loadingDialog, 1);
            DelegatingConsumer onResponse = new DelegatingConsumer(controlResponseHandler, 15);
            Observable observedRequest = timedRequest.doOnNext(onResponse);
            UiCallbackDispatcher uiCallbackDispatcher = new UiCallbackDispatcher(0);

            // Errors go to UiCallbackDispatcher rather than ActionHandler, and then the dialog is
            // closed.
            observedRequest.doOnError(new DelegatingConsumer(uiCallbackDispatcher, 16)).doOnError(e -> loadingDialog.dismiss()).subscribe();
            return Unit.INSTANCE;
         }
      }
   }
}
