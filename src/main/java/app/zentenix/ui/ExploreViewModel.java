package app.zentenix.ui;

import androidx.lifecycle.ViewModel;

import o0o0O0OO.MutableStateFlow;
import o0o0O0OO.o0ooOO0_2;

public final class ExploreViewModel extends ViewModel {
   public final MutableStateFlow state = o0ooOO0_2.OooO00o(IdleState.INSTANCE);

   /**
    * Acts only when the state is Loading: true gives ErrorState and false gives EmptyState. Any
    * other state is left unchanged.
    */
   public static final void setActive(ExploreViewModel exploreViewModel, final boolean bool) {
      MutableStateFlow mutableStateFlow = exploreViewModel.state;
      if (mutableStateFlow.getValue() instanceof Loading) {
         Object current;
         do {
            current = mutableStateFlow.getValue();
         } while (!mutableStateFlow.compareAndSet(current, bool ? ErrorState.INSTANCE : EmptyState.INSTANCE));
      }
   }
}
