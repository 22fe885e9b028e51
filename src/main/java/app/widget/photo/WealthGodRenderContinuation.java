/*
 * Resumes WealthGodWidget.render after a suspension by saving the resumed value, setting bit 31 of
 * flags and calling render with null, 0 and itself.
 */
package app.widget.photo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.photo.WealthGodWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WealthGodRenderContinuation extends ContinuationImpl {
   public Object result;
   public int flags;
   /**
    * Left null by this class.
    */
   public RemoteViews remoteViews;
   public final WealthGodWidget widget;

   public WealthGodRenderContinuation(WealthGodWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells render that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.render(null, 0, this);
   }
}
