/*
 * Restartable composable call that stores five arguments and the changed flags. When invoked with
 * a Composer, it calls one of ten composables chosen by classId. The three constructors fill the
 * fields in different orders, and each case reads them back in the order its constructor wrote
 * them, so the field names only fit the PopupMenu case. Any classId outside 0 to 8 falls through
 * to PopupMenu.
 */
package app.zentenix.ui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.User;

import java.util.List;

import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth.ui.BluetoothUploadKt;
import app.purchase.product.PurchaseProduct;
import app.standby.StandbyExploreViewModel;
import app.ui.components.SelectorsKt;
import app.ui.components.Variant;
import app.ui.dialog.MessageDialogKt;
import app.ui.input.TextInputKt;
import app.ui.list.GroupedListKt;
import app.ui.search.SearchBarKt;
import app.ui.vip.PurchaseWidgetScreenKt;
import app.wallpaper2.WallpaperDetailKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ScreenContent implements Function2 {
   // Selects which composable invoke() renders with the captured arguments.
   public final int classId;
   public final Object $modifier;
   public final Object $user;
   public final Object $confirm;
   public final Object $cancel;
   public final Object $kept;
   public final int $$changed;

   /**
    * Sets classId 9, which reaches the default branch, and passes modifier, user, confirm, cancel
    * and kept to PopupMenu in that order.
    */
   public ScreenContent(Modifier modifier, User user, Function0 confirm, Function0 cancel, Function0 kept, int changed) {
      this.classId = 9;
      this.$modifier = modifier;
      this.$user = user;
      this.$confirm = confirm;
      this.$cancel = cancel;
      this.$kept = kept;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Each call ORs bit 0 into the captured flags, which Compose uses to force the restarted
      // call, and passes them through updateChangedFlags.
      switch (this.classId) {
         case 0:
            // Here $user carries the item, $cancel the standby view model, $kept the explore view
            // model and $confirm the callback.
            ExploreItemPanelKt.ExploreItemPanel((Modifier) this.$modifier, (ExploreItemData) this.$user, (StandbyExploreViewModel) this.$cancel, (ExploreViewModel) this.$kept, (Function0) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 1:
            TextInputKt.TextInput((String) this.$modifier, (Function1) this.$user, (String) this.$cancel, (String) this.$kept, (KeyboardOptions) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 2:
            // Reads $modifier, $confirm, $user, $cancel and $kept, which is the order in which the
            // case-2 constructor stores its five arguments.
            BluetoothUploadKt.BluetoothUploadPopup((VideoUploadViewModel) this.$modifier, (Function0) this.$confirm, (Function0) this.$user, (Function0) this.$cancel, (Function0) this.$kept, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 3:
            SelectorsKt.OptionSelector((Modifier) this.$modifier, (List) this.$user, (Integer) this.$cancel, (Function1) this.$kept, (Function1) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 4:
            SelectorsKt.VariantSelector((Modifier) this.$modifier, (String) this.$user, (Variant) this.$cancel, (Function1) this.$kept, (List) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 5:
            GroupedListKt.GroupedList((List) this.$modifier, (List) this.$user, (Function2) this.$cancel, (Function1) this.$kept, (Function1) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 6:
            SearchBarKt.SearchBar((Modifier) this.$modifier, (FocusRequester) this.$user, (String) this.$cancel, (Function1) this.$kept, (Function0) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 7:
            MessageDialogKt.MessageDialog((String) this.$modifier, (String) this.$user, (String) this.$cancel, (String) this.$kept, (Function0) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         case 8:
            PurchaseWidgetScreenKt.PurchaseWidgetScreen((Modifier) this.$modifier, (ExploreItemData) this.$user, (PurchaseProduct) this.$cancel, (PurchaseProduct) this.$kept, (Function1) this.$confirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
         default:
            WallpaperDetailKt.PopupMenu((Modifier) this.$modifier, (User) this.$user, (Function0) this.$confirm, (Function0) this.$cancel, (Function0) this.$kept, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            break;
      }
      return Unit.INSTANCE;
   }

   /**
    * Stores first to $modifier, second to $user, third to $cancel, fourth to $kept and fifth to
    * $confirm. Cases 0, 1 and 3 to 8 read them back in this order, so the call gets them in
    * constructor order. For case 7, that is four strings and then the callback.
    */
   public ScreenContent(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int classId) {
      this.classId = classId;
      this.$modifier = first;
      this.$user = second;
      this.$cancel = third;
      this.$kept = fourth;
      this.$confirm = fifth;
      this.$$changed = changed;
   }

   /**
    * Fixes classId 2 and stores the view model and four callbacks so that BluetoothUploadPopup
    * receives them in argument order.
    */
   public ScreenContent(VideoUploadViewModel viewModel, Function0 first, Function0 second, Function0 third, Function0 fourth, int changed) {
      this.classId = 2;
      this.$modifier = viewModel;
      this.$confirm = first;
      this.$user = second;
      this.$cancel = third;
      this.$kept = fourth;
      this.$$changed = changed;
   }
}
