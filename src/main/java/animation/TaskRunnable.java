/*
 * Dispatches run on kind. Kind 28 may settle a RefreshLayout's controller, and every other kind
 * refreshes a FlipClockFragment's time. The two-argument constructor fixes kind 29, which leads to
 * the fragment branch.
 */
package animation;

import io.belvinor.android.widget.refresh.RefreshLayout;

import app.markread.callback.ReadStateCallback;
import app.markread.callback.RefreshHelper;

public final class TaskRunnable implements Runnable {

  public final int kind;
  public final Object target;

  /**
   * The task is stored the same way for every kind, so the caller must pass a target whose type
   * matches what run casts it to for that kind.
   */
  public TaskRunnable(final Object task, int kind) {
    this.kind = kind;
    switch (kind) {
      case 0:
        this.target = task;
        return;
      default:
        this.target = task;
        return;
    }
  }

  @Override
  public final void run() {
    // Kind 28 settles a RefreshLayout. Any other kind, including 29, refreshes a FlipClockFragment.
    // Kinds 0 to 27 (library copies nothing constructs) are left out and fall to that default.
    switch (kind) {
      case 28:
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        RefreshHelper helper = refreshLayout.controller;
        // This acts only when the default state is 4: it moves the state to 5, then calls
        // animateTo with 0 and a ReadStateCallback. Any other state leaves the layout untouched.
        if (helper.defaultState == 4) {
          helper.setDefaultState(5);
          helper.animateTo(0, new ReadStateCallback(helper, 0));
        }
        break;
      default:
        app.fliptime.FlipClockFragment fragment1 = (app.fliptime.FlipClockFragment) this.target;
        // Catching Throwable hands any refresh failure to AppUtils.failure instead of letting it
        // escape run.
        try {
          app.fliptime.FlipClockFragment.refreshTime(fragment1);
        } catch (Throwable t) {
          app.errors.AppUtils.failure(t);
        }
    }
  }

  public TaskRunnable(app.widget.task.FishWidgetTask owner, app.fliptime.FlipClockFragment fragment) {
    this.kind = 29;
    this.target = fragment;
  }
}
