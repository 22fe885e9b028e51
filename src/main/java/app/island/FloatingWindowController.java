/*
 * Holds a service-owned overlay window with its player and timers, and tears them down in one
 * call. createLayoutParams builds the window parameters and picks the overlay type from whether
 * the accessibility widget is enabled. dismiss stops and releases the player, removes the view
 * from the window manager and cancels the progress timer. It clears each reference, so once a call
 * completes, a later one finds nothing to do. Both methods read the public windowManager field,
 * which callers set.
 */
package app.island;

import android.app.Service;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.errors.AppUtils;
import app.lang.Result;
import kotlin.Unit;
import com.google.android.exoplayer2.ExoPlayer;
import app.push.core.BuildFlags;
import app.ui.binding.PreviewPageBinding;
import app.widget4.WidgetHelper;

public final class FloatingWindowController {
	public WindowManager windowManager;
	public View windowView;
	public ExoPlayer player;

	public ProgressCountdownTimer progressTimer;
	public ProgressCountdownTimer dismissTimer;
	public PreviewPageBinding binding;
	public float alphaScale;
	public float sizeDp;
	public final Service service;

	public static WindowManager sharedWindowManager;

	public FloatingWindowController(Service service) {
		this.service = service;
		// sizeDp starts at 100; alphaScale keeps Java's default of 0.
		this.sizeDp = 100.0f;
	}

	/**
	 * The steps run in order inside one try block. If one throws, the later ones are skipped and
	 * the error is only printed, never rethrown.
	 */
	public final void dismiss() {
		Object result;
		try {
			ExoPlayer playerController = this.player;
			if (playerController != null) {
				// stop comes before release; the field is nulled afterwards, so later calls skip
				// both.
				playerController.stop();
			}
			ExoPlayer playerController2 = this.player;
			if (playerController2 != null) {
				playerController2.release();
			}
			this.player = null;
			View frameLayout = this.windowView;
			// The view is removed only when both the view and the window manager are set, but the
			// reference is cleared either way.
			if (frameLayout != null) {
				WindowManager windowManager2 = this.windowManager;
				if (windowManager2 != null) {
					windowManager2.removeView(frameLayout);
				}
			}
			this.windowView = null;
			ProgressCountdownTimer progressCountdownTimer = this.progressTimer;
			if (progressCountdownTimer != null) {
				progressCountdownTimer.cancel();
			}
			this.progressTimer = null;
			result = Unit.INSTANCE;
		} catch (Throwable th) {
			result = AppUtils.failure(th);
		}
		Throwable exception = Result.exceptionOrNull(result);
		if (exception != null) {
			exception.printStackTrace();
		}
	}


  public final WindowManager.LayoutParams createLayoutParams() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager windowManager = this.windowManager;
    if (windowManager != null) {
      Display defaultDisplay = windowManager.getDefaultDisplay();
      if (defaultDisplay != null) {
        defaultDisplay.getMetrics(displayMetrics);
      }
    }
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // accessibility overlay when available, otherwise application overlay (or phone window before API 26)
    layoutParams.type = WidgetHelper.isWidgetAccessibilityEnabled(this.service) && ZenteNixController.sharedWindowManager != null ? 2032 : Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
    layoutParams.format = 1;
    layoutParams.flags = 262952;
    // The window is full width (-1, MATCH_PARENT), takes its height from
    // BuildFlags.getScreenHeight(), and is anchored at the top centre (49 is Gravity.TOP |
    // CENTER_HORIZONTAL).
    layoutParams.width = -1;
    layoutParams.height = BuildFlags.getScreenHeight();
    layoutParams.gravity = 49;
    return layoutParams;
  }
}
