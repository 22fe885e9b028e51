/*
 * Composable body for BluetoothAdvancedSettingActivity: it gets a CarSettingViewModel from the
 * current ViewModelStoreOwner, builds three remembered callbacks bound to the activity and the
 * model, and hands them with the model to BluetoothAdvancedSetting. Each callback lives in its own
 * replaceable group, so the start and end calls must stay paired and in this order for the
 * remembered slots to line up between recompositions.
 */
package app.bluetooth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity;

import app.bluetooth.popup.CarSettingViewModel;

import app.bluetooth.ui.BluetoothAdvancedSettingKt;

import app.debug2.DispatchingLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BluetoothSettingsContent implements Function2 {
   public final BluetoothAdvancedSettingActivity activity;

   public BluetoothSettingsContent(BluetoothAdvancedSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      int changed = ((Number) second).intValue();
      // When the composer allows skipping and the low two bits of changed equal 2, nothing is
      // re-emitted and the previous output is kept.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1202475867, changed, -1, "io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity.onCreate.<anonymous>.<anonymous> (BluetoothAdvancedSettingActivity.kt:29)");
         }

         composer.startReplaceableGroup(1729797275);
         // Throws unless the surrounding composition provides an owner, so this content must run
         // where one is supplied.
         ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
         if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
         }

         CreationExtras extras;
         if (owner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
         } else {
            extras = CreationExtras.Empty.INSTANCE;
         }

         // The model is scoped to owner, so recompositions under the same owner get the same
         // instance; extras fall back to the empty set when the owner offers no defaults.
         ViewModel model = ViewModelKt.viewModel(CarSettingViewModel.class, owner, null, null, extras, composer, 36936, 0);
         composer.endReplaceableGroup();
         CarSettingViewModel viewModel = (CarSettingViewModel) model;
         composer.startReplaceableGroup(-1381969621);
         BluetoothAdvancedSettingActivity activity = this.activity;
         boolean changedActivity = composer.changedInstance(activity);
         Object remembered = composer.rememberedValue();
         // The td 1 ActivityAction is rebuilt only when the activity instance changes or the slot
         // is still empty; otherwise the stored one is reused, keeping onBack's identity stable
         // across recompositions.
         if (changedActivity || remembered == Composer.Companion.getEmpty()) {
            remembered = new ActivityAction(activity, 1);
            composer.updateRememberedValue(remembered);
         }

         Function0 onBack = (Function0) remembered;
         composer.endReplaceableGroup();
         composer.startReplaceableGroup(-1381966242);
         // Uses | rather than || so both changedInstance calls always run and both values are
         // recorded on every pass.
         boolean changedEither = composer.changedInstance(activity) | composer.changedInstance(viewModel);
         Object rememberedToggle = composer.rememberedValue();
         if (changedEither || rememberedToggle == Composer.Companion.getEmpty()) {
            rememberedToggle = new SwitchLambda(1, activity, viewModel);
            composer.updateRememberedValue(rememberedToggle);
         }

         Function1 onToggle = (Function1) rememberedToggle;
         composer.endReplaceableGroup();
         composer.startReplaceableGroup(-1381954315);
         boolean changedAgain = composer.changedInstance(activity);
         Object rememberedAction = composer.rememberedValue();
         if (changedAgain || rememberedAction == Composer.Companion.getEmpty()) {
            rememberedAction = new DispatchingLambda(activity, 3);
            composer.updateRememberedValue(rememberedAction);
         }

         Function1 onAction = (Function1) rememberedAction;
         composer.endReplaceableGroup();
         BluetoothAdvancedSettingKt.BluetoothAdvancedSetting(viewModel, onBack, onToggle, onAction, composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
