/*
 * Fragment for the standby preview pair page that fades views in and out. Showing a view posts a
 * DelayedHideRunnable three seconds later and keeps it in the view's tag, so a later show or hide
 * can cancel it first.
 */
package app.standby;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import app.bootstrap.ActionDispatcher;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import page.PageType;
import app.runnables.DelayedHideRunnable;
import app.ui.binding.DualPickerBinding;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 1)
public final class VisibilityAnimator extends BindingFragment<DualPickerBinding> {
  @Override
  public PageType getUnspecifiedPageName() {
    return PageType.STANDBY_PREVIEW_PAIR;
  }

  @Override
  public Function3 createBindingInflater() {
    return (Function3<android.view.LayoutInflater, android.view.ViewGroup, Boolean, DualPickerBinding>) PresentBindingInflater.INSTANCE::inflate;
  }

  @Override
  public Function1 createViewReadyAction() {
    return new ActionDispatcher(this, 15);
  }

  // Fades the view in or out; without an explicit flag the current visibility decides.
  public final void animateVisibility(View view, Boolean bool) {
    boolean z = true;
    // Hide when the flag is false, or, with no flag, when the view is VISIBLE (0): null on a
    // visible view hides it, and null on a gone view shows it.
    if (bool != null ? !bool.booleanValue() : view.getVisibility() == 0) {
      z = false;
    }
    if (z) {
      view.animate().alpha(1f).setDuration(300).withStartAction(new ViewVisibilityRunnable(view, 0)).start();
      Runnable runnable = new DelayedHideRunnable(10,this,view);
      // Cancelling the earlier pending runnable restarts the three-second delay on each show
      // instead of stacking them.
      if (view.getTag() instanceof Runnable) view.removeCallbacks((Runnable) view.getTag());
      view.setTag(runnable);
      view.postDelayed(runnable, 3000L);
    } else {
      Object tag = view.getTag();
      view.removeCallbacks(tag instanceof Runnable ? (Runnable) tag : null);
      view.setTag(null);
      view.animate().alpha(0f).setDuration(300).withEndAction(new ViewVisibilityRunnable(view, 1)).start();
    }
  }
}
