/*
 * Holds the explore screen's UI state, which starts at IdleState. setActive turns a Loading state
 * into ErrorState when bool is true or EmptyState when false, and leaves every other state as it
 * is.
 */
package app.zentenix.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ExploreViewModel extends ViewModel {
   public final MutableStateFlow state = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);

   public static final void setActive(ExploreViewModel exploreViewModel, final boolean bool) {
      MutableStateFlow mutableStateFlow = exploreViewModel.state;
      if (mutableStateFlow.getValue() instanceof Loading) {
         Object current;
         do {
            current = mutableStateFlow.getValue();
            // Rechecked inside the loop, so a state another writer moved away from Loading is not
            // overwritten.
            if (!(current instanceof Loading)) {
               return;
            }
         } while (!mutableStateFlow.compareAndSet(current, bool ? ErrorState.INSTANCE : EmptyState.INSTANCE));
      }
   }
}
