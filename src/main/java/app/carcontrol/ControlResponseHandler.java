/*
 * Handles the first reply to a vehicle start or stop command. On success it hands off to
 * CarControlFragment.requestVehicleControl, along with two DialogActionCallback instances built
 * from the same fragment and loading dialog. On failure it closes the dialog and shows a fixed
 * error toast. Mode 0, used after the stop command, passes false as the first argument; the other
 * mode, used after start, passes true.
 */
package app.carcontrol;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.push.core.ToastUtils;
import app.widget4.DialogUtils;

import io.belvinor.android.box.data.LynkcoControlResponse;

public final class ControlResponseHandler implements Function1 {
   public final int $r8$classId;
   public final CarControlFragment viewModel;
   public final AlertDialog dialog;

   public ControlResponseHandler(CarControlFragment viewModel, AlertDialog dialog, int kind) {
      this.$r8$classId = kind;
      this.viewModel = viewModel;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      LynkcoControlResponse response = (LynkcoControlResponse) value;
      switch (this.$r8$classId) {
         case 0:
            if (response.isSuccess()) {
               CarControlFragment fragment = this.viewModel;
               AlertDialog loadingDialog = this.dialog;

               // Both callbacks wrap the same fragment and dialog, and they differ only in
               // argument order and id.
               Function0 onDone = new DialogActionCallback(fragment, loadingDialog, 2);

               Function0 onTimeout = new DialogActionCallback(loadingDialog, fragment, 3);
               // Index 0 starts the follow-up, and the callbacks built above are passed on with
               // it.
               fragment.requestVehicleControl(false, 0, onDone, onTimeout);
            } else {
               // On failure no follow-up begins, so the loading dialog is closed here.
               DialogUtils.dismissSafely(this.dialog);
               ToastUtils.showToast("操作错误");
            }

            return Unit.INSTANCE;
         default: {
            boolean success = response.isSuccess();
            AlertDialog loadingDialog = this.dialog;
            if (success) {
               CarControlFragment fragment = this.viewModel;
               fragment.requestVehicleControl(true, 0, new DialogActionCallback(fragment, loadingDialog, 0), new DialogActionCallback(loadingDialog, fragment, 1));
            } else {
               DialogUtils.dismissSafely(loadingDialog);
               ToastUtils.showToast("操作错误");
            }

            return Unit.INSTANCE;
         }
      }
   }
}
