package animation;

import android.animation.ValueAnimator;
import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.paging.LivePagedList;
import androidx.room.InvalidationTracker;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.yy.mobile.rollingtextview.RollingTextView;

import io.belvinor.android.box.base.CustomDialogView;
import io.belvinor.android.box.service.ScreenRecordService;
import io.belvinor.android.box.standby.StandbyRootFrameLayout;
import io.belvinor.android.widget.refresh.RefreshLayout;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.RootViewsSpy;
import io.sentry.android.replay.WindowRecorder;
import io.sentry.android.replay.capture.BufferCaptureStrategy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

import app.markread.callback.ReadStateCallback;
import app.markread.callback.RefreshHelper;

/**
 * Runs one of several fixed actions on target, chosen by kind. Nothing checks that target has the
 * type that kind expects, so a mismatch fails with ClassCastException when run is called.
 */
public final class TaskRunnable implements Runnable {

  public final int kind;
  public final Object target;

  /**
   * Both branches store the task alike; kind only selects the action in run.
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
    // Kinds 0 to 28 each cast target to their own type. Any other kind, including 29, refreshes a
    // FlipClockFragment.
    switch (kind) {
      case 0:
        ByteArrayInputStream stream = (ByteArrayInputStream) this.target;
        utils.CommonUtils.closeQuietly(stream);
        break;
      case 1:
        ShortcutToolViewModel model = (ShortcutToolViewModel) this.target;
        Semaphore semaphore = model.semaphore;
        layers.LayerGroup listener = model.layerGroup;
        // Without a layer group, nothing is acquired or updated.
        if (listener != null) {
          try {
            // Progress is set only while a semaphore permit is held.
            semaphore.acquire();
            listener.setProgress(model.animator.animatedValue());
          } catch (InterruptedException e) {
            // Interrupted while waiting: the update is skipped.
          } finally {
            semaphore.release();
          }
        }
        break;
      case 2:
        LazyRowItemContent composition = (LazyRowItemContent) this.target;
        HeaderContent result = composition.result;
        // Without a result, neither success nor failure listeners run.
        if (result != null) {
          Object value = result.value;
          if (value != null) {
            synchronized (composition) {
              // Listeners are iterated over a copy, so a listener that adds or removes listeners
              // cannot cause a ConcurrentModificationException.
              ArrayList listeners = new ArrayList(composition.successListeners);
              Iterator iterator = listeners.iterator();
              while (iterator.hasNext()) {
                ResultListener resultListener = (ResultListener) iterator.next();
                resultListener.onResult(value);
              }
              break;
            }
          } else {
            // A null value counts as failure, even if the exception is also null.
            Throwable exception = result.exception;
            synchronized (composition) {
              ArrayList listeners = new ArrayList(composition.failureListeners);
              // With no failure listener, the error is only logged and never thrown.
              if (listeners.isEmpty()) {
                utils.LogUtils.warn("Lottie encountered an error but no failure listener was added:", exception);
              } else {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                  ResultListener resultListener = (ResultListener) iterator.next();
                  resultListener.onResult(exception);
                }
              }
              break;
            }
          }
        }
        break;
      case 3:
        RippleHostView hostView = (RippleHostView) this.target;
        RippleHostView.OooO00o(hostView);
        break;
      case 4:
        TextInputServiceAndroid androidService = (TextInputServiceAndroid) this.target;
        TextInputServiceAndroid.OooO00o(androidService);
        break;
      case 5:
        Carousel carousel = (Carousel) this.target;
        Carousel.OooO00o(carousel);
        break;
      case 6:
        ArrayList list = (ArrayList) this.target;
        DefaultSpecialEffectsController.OooO0oO(list);
        break;
      case 7:
        Fragment fragment = (Fragment) this.target;
        Fragment.OooO0o(fragment);
        break;
      case 8:
        LivePagedList livePagedList = (LivePagedList) this.target;
        LivePagedList.OooO00o(livePagedList);
        break;
      case 9:
        InvalidationTracker tracker = (InvalidationTracker) this.target;
        InvalidationTracker.OooO00o(tracker);
        break;
      case 10:
        ReplayIntegration replayIntegration = (ReplayIntegration) this.target;
        ReplayIntegration.OooO0O0(replayIntegration);
        break;
      case 11:
        ((RootViewsSpy.Companion) null).OooO00o((RootViewsSpy) this.target);
        break;
      case 12:
        WindowRecorder recorder = (WindowRecorder) this.target;
        WindowRecorder.OooO0o(recorder);
        break;
      case 13:
        File file = (File) this.target;
        BufferCaptureStrategy.OooO0OO(file);
        break;
      case 14:
        codec.CodecCallback latch = (codec.CodecCallback) this.target;
        Object sync = latch.lock;
        synchronized (sync) {
          long current = latch.pendingFlushCount;
          // After shutdown the pending count is left unchanged.
          if (!latch.shutDown) {
            current -= 1L;
            latch.pendingFlushCount = current;
            // Reaching exactly zero flushes. Going below zero records an IllegalStateException
            // instead of throwing it.
            if (current <= 0L) {
              if (current < 0L) {
                IllegalStateException ex = new IllegalStateException();
                synchronized (latch.lock) {
                  latch.pendingException = ex;
                }
              } else {
                latch.flush();
              }
            }
          }
        }
        break;
      case 15:
        player.PlaybackRenderer renderer = (player.PlaybackRenderer) this.target;
        renderer.update();
        break;
      case 16:
        HandlerThread thread = (HandlerThread) this.target;
        thread.quit();
        break;
      case 17:
        ((playback.PlaybackHandler) this.target).handlePending();
        break;
      case 18:
        DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
        timeBar.stopScrubbing(false);
        break;
      case 19:
        StyledPlayerControlView controlView = (StyledPlayerControlView) this.target;
        controlView.updateProgress();
        break;
      case 20:
        SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
        Surface surface = surfaceView.surface;
        // Every listener's player drops its video output before the surface is released, so no
        // player keeps drawing to a released surface.
        if (surface != null) {
          Iterator iterator = surfaceView.videoSurfaceListeners.iterator();
          while (iterator.hasNext()) {
            ((playercore.VideoSurfaceCallback) iterator.next()).player.setVideoOutput(null);
          }
        }

        SurfaceTexture texture = surfaceView.surfaceTexture;
        if (texture != null) {
          texture.release();
        }

        if (surface != null) {
          surface.release();
        }

        // Nulling both fields makes a repeated run skip both releases.
        surfaceView.surfaceTexture = (SurfaceTexture) null;
        surfaceView.surface = (Surface) null;
        break;
      case 21:
        drmsession.SessionReference session = (drmsession.SessionReference) this.target;
        boolean isReleased = session.released;
        // The released flag lets this body run once per session; later runs do nothing.
        if (!isReleased) {
          drmsession.SessionHandle callback = session.drmSession;
          if (callback != null) {
            callback.release(session.eventDispatcher);
          }

          // Removing the session from the manager's references happens even when it has no DRM
          // session.
          session.manager.references.remove(session);
          session.released = true;
        }
        break;
      case 22:
        ((com.google.android.exoplayer2.drm.DefaultDrmSession) this.target).release(null);
        break;
      case 23:
        ColorPickerView pickerView = (ColorPickerView) this.target;
        pickerView.fireColorListener(pickerView.getColor(), true);
        pickerView.notifyToFlagView(pickerView.selectedPoint);
        break;
      case 24:
        ValueAnimator animator = (ValueAnimator) this.target;
        animator.start();
        break;
      case 25:
        AppCompatEditText editText = (AppCompatEditText) this.target;
        CustomDialogView.showInput(editText);
        break;
      case 26:
        ScreenRecordService service = (ScreenRecordService) this.target;
        MediaRecorder media = service.mediaRecorder;
        if (media != null) {
          media.start();
        }
        break;
      case 27:
        StandbyRootFrameLayout layout = (StandbyRootFrameLayout) this.target;
        layout.onActiveChanged.invoke(Boolean.valueOf(false));
        break;
      case 28:
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        RefreshHelper helper = refreshLayout.controller;
        // Only state 4 triggers the change, so runs in any other state do nothing.
        if (helper.defaultState == 4) {
          helper.setDefaultState(5);
          helper.animateTo(0, new ReadStateCallback(helper, 0));
        }
        break;
      default:
        app.fliptime.FlipClockFragment fragment1 = (app.fliptime.FlipClockFragment) this.target;
        // Any Throwable from the refresh goes to the failure handler instead of escaping run.
        try {
          app.fliptime.FlipClockFragment.refreshTime(fragment1);
        } catch (Throwable t) {
          app.errors.AppUtils.failure(t);
        }
    }
  }

  /**
   * Fixes kind 29 so that run takes the FlipClockFragment branch; owner is not stored.
   */
  public TaskRunnable(app.widget.task.FishWidgetTask owner, app.fliptime.FlipClockFragment fragment) {
    this.kind = 29;
    this.target = fragment;
  }
}
