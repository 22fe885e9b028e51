/*
 * dispose either resets an ExploreViewModel's state to IdleState or detaches a keyboard listener
 * from an activity's content view, depending on classId. Any other id does nothing.
 */
package app.zentenix.ui;

import android.app.Activity;
import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

import app.core2.MultiCallback;
import app.widget4.KeyboardVisibilityListener;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One dispose shared by two effects (0 and 2). classId picks the target type, and a mismatched target
 * throws ClassCastException.
 */
public final class EffectDisposer implements DisposableEffectResult {
   // Selects which kind of target is disposed.
   public final int classId;
   public final Object target;

   public EffectDisposer(Object obj, int i) {
      this.classId = i;
      this.target = obj;
   }

   @Override
   public final void dispose() {
      switch (this.classId) {
         case 0:
            MutableStateFlow state = ((ExploreViewModel) this.target).state;
            Object current;
            // The compare-and-set loop retries if another writer changes the value between the
            // read and the swap, and the result is always IdleState.
            do {
               current = state.getValue();
            } while (!state.compareAndSet(current, IdleState.INSTANCE));
            break;
         case 2:
            MultiCallback multiCallback = (MultiCallback) this.target;
            // primary must be an Activity, because its content view owns the layout listener.
            View findViewById = ((Activity) multiCallback.primary).findViewById(android.R.id.content);
            KeyboardVisibilityListener keyboardVisibilityListener = (KeyboardVisibilityListener) multiCallback.secondary;
            // The listener is removed only if one is held. secondary is cleared either way, so a
            // second dispose skips the removal.
            if (keyboardVisibilityListener != null) {
                findViewById.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
            }
            multiCallback.secondary = null;
            break;
      }
   }
}
