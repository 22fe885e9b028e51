/*
 * Compose effect body that reacts to the current UiState held in a Compose State. ErrorState calls
 * onClose, EmptyState sets the standby view model's focusedItem to null, and any other state does
 * nothing. invoke builds a fresh copy through create and runs it to completion, returning Unit.
 */
package app.zentenix.ui;

import androidx.compose.runtime.State;

import app.errors.AppUtils;
import app.standby.StandbyExploreViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 $onClose;
   public final StandbyExploreViewModel $viewModel;
   public final State $stateState;

   public StateWatcher(Function0 onClose, StandbyExploreViewModel viewModel, State stateState, Continuation completion) {
      super(2, completion);
      this.$onClose = onClose;
      this.$viewModel = viewModel;
      this.$stateState = stateState;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new StateWatcher(this.$onClose, this.$viewModel, this.$stateState, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      StateWatcher watcher = (StateWatcher) create((CoroutineScope) p1, (Continuation) p2);
      watcher.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object p1) {
      AppUtils.throwOnFailure(p1);
      // The cast throws ClassCastException if the held value is not a UiState. A null value passes
      // the cast and matches neither branch.
      UiState state = (UiState)this.$stateState.getValue();
      if (state instanceof ErrorState) {
         // onClose runs on the calling thread before invokeSuspend returns.
         this.$onClose.invoke();
      } else if (state instanceof EmptyState) {
         MutableStateFlow focusedItem = this.$viewModel.focusedItem;

         // Clear the focused item.
         while (true) {
            Object current = focusedItem.getValue();
            if (focusedItem.compareAndSet(current, null)) {
               break;
            }
         }
      }

      return Unit.INSTANCE;
   }
}
