/*
 * Lets VelroZa2x2Widget.onRender resume after suspending. invokeSuspend records the resumed value
 * in result, sets bit 31 of flags and re-enters onRender with null, 0, null, false and this
 * continuation. The other public fields keep their Java defaults in this class.
 */
package app.widget.photo;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.photo.VelroZa2x2Widget;

import app.widget.data.PhotoWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VelroZa2x2RenderContinuation extends ContinuationImpl {
   public Object result;
   /**
    * The sign bit is the resume marker, e.g. flags 0 becomes Integer.MIN_VALUE, -2147483648, after
    * the OR.
    */
   public int flags;
   public RemoteViews remoteViews;
   public Size size;
   public boolean isVisible;
   public PhotoWidgetData scope;
   public VelroZa2x2Widget photoWidget;
   public final VelroZa2x2Widget widget;
   public int label;

   public VelroZa2x2RenderContinuation(VelroZa2x2Widget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRender that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.onRender(null, 0, null, false, this);
   }
}
