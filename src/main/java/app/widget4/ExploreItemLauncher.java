/*
 * Handles a selection on an explore item by starting a coroutine on the hosting activity's
 * lifecycle scope. invoke receives the selected index and hands it to an ExploreItemLaunchTask,
 * together with every flag, action, the item and the widget captured at construction. Because the
 * scope belongs to the activity, the task is cancelled with that activity's lifecycle. When the
 * context is not a FragmentActivity, nothing is launched and the selection is dropped. invoke
 * returns Unit in every case.
 */
package app.widget4;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.coroutines.CoroutineLauncher;
import app.widget5.BaseWidget;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemLauncher implements Function1 {
   public final Context context;
   public final boolean firstOption;
   public final Function0 firstAction;
   public final boolean secondOption;
   public final ExploreItemData item;
   public final Function0 secondAction;
   public final BaseWidget widget;
   public final boolean thirdOption;
   public final Function0 thirdAction;
   public final boolean fourthOption;

   public ExploreItemLauncher(Context context, boolean firstOption, Function0 firstAction, boolean secondOption, ExploreItemData item, Function0 secondAction, BaseWidget widget, boolean thirdOption, Function0 thirdAction, boolean fourthOption) {
      super();
      this.context = context;
      this.firstOption = firstOption;
      this.firstAction = firstAction;
      this.secondOption = secondOption;
      this.item = item;
      this.secondAction = secondAction;
      this.widget = widget;
      this.thirdOption = thirdOption;
      this.thirdAction = thirdAction;
      this.fourthOption = fourthOption;
   }

   @Override
   public Object invoke(Object value) {
      // The cast expects an Integer or null, and any other argument type throws ClassCastException
      // here.
      Integer selection = (Integer)value;
      Context context = this.context;
      FragmentActivity activity;
      // Only a FragmentActivity context is used. Any other context, such as the application
      // context, leaves activity null and skips the launch.
      if(context instanceof FragmentActivity) {
         activity = (FragmentActivity)context;
      } else {
         activity = null;
      }

      if(activity != null) {
         LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
         if(scope != null) {
            // The selection sits in the middle of the task's argument list, between secondAction
            // and widget. Reordering the captured fields here would hand the task the wrong values
            // without a compile error when the types match.
            CoroutineLauncher.launch(scope, null, 0, new ExploreItemLaunchTask(this.firstOption, this.firstAction, context, this.secondOption, this.item, this.secondAction, selection, this.widget, this.thirdOption, this.thirdAction, this.fourthOption, null), 3);
         }
      }

      return Unit.INSTANCE;
   }
}
