/*
 * Sets one CarSettingViewModel state to true when invoked: autoConnect for td 0, loading for any
 * other td. Nothing here ever sets either back to false.
 */
package app.bluetooth;

import app.bluetooth.popup.CarSettingViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FlagSetAction implements Function0 {
   public final int td;
   public final CarSettingViewModel viewModel;

   public FlagSetAction(CarSettingViewModel viewModel, int td) {
      this.td = td;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.td) {
         case 0:
            this.viewModel.autoConnect.setValue(true);
            break;

         default:
            this.viewModel.loading.setValue(true);
            break;
      }
      return Unit.INSTANCE;
   }
}
