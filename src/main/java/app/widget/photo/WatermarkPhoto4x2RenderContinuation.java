/*
 * Continuation for WatermarkPhoto4x2Widget.onRender. Each invokeSuspend call stores the resumed
 * value, turns on bit 31 of flags and restarts onRender with null, 0, null, null, false and this
 * object. isWatermarked and the other data fields are public and stay false or null until
 * something assigns them.
 */
package app.widget.photo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.photo.WatermarkPhoto4x2Widget;

import app.widget.data.WatermarkPhotoData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatermarkPhoto4x2RenderContinuation extends ContinuationImpl {
   public Object result;
   public boolean isWatermarked;
   public int flags;
   public RemoteViews remoteViews;
   public WatermarkPhotoData scope;
   public WatermarkPhoto4x2Widget photoWidget;
   public final WatermarkPhoto4x2Widget widget;
   public int label;

   public WatermarkPhoto4x2RenderContinuation(WatermarkPhoto4x2Widget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // The resume value is kept in result before onRender runs again.
      result = value;
      // The sign bit tells onRender that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.onRender(null, 0, null, null, false, this);
   }
}
