/*
 * Turns the choice from an update dialog into a DialogResult for the callback. A choice of 0 means
 * update, and any other value cancels and shows a toast pointing the user to the update check in
 * the advanced settings.
 */
package app.widget4;

import app.dialog2.DialogResult;
import app.flow.UpdateCallback;
import kotlin.jvm.functions.Function0;
import app.push.core.ToastUtils;
import kotlin.Unit;

public final class UpdateChoiceAction implements Function0 {
   public final int choice;
   public final UpdateCallback callback;

   public UpdateChoiceAction(UpdateCallback callback, int choice) {
      super();
      this.choice = choice;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch(this.choice) {
      case 0:
         this.callback.invoke(DialogResult.Update);
         break;
      default:
         this.callback.invoke(DialogResult.Cancel);
         ToastUtils.show("如需更新应用，可在「高级设置-检查更新」中升级");
      }

      return Unit.INSTANCE;
   }
}
