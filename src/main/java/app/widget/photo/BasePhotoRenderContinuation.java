/*
 * Holds the resume point of BasePhotoWidget.onRender. invokeSuspend stores the resumed value,
 * marks flags and calls onRender again with null, 0 and this continuation.
 */
package app.widget.photo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.photo.BasePhotoWidget;

import app.widget.data.WidgetFormState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BasePhotoRenderContinuation extends ContinuationImpl {
   public Object result;
   public Object result2;
   /**
    * Bit 31 marks a resume and the lower bits are kept, e.g. 2 OR Integer.MIN_VALUE is
    * -2147483646.
    */
   public int flags;
   public RemoteViews remoteViews;
   public WidgetFormState scope;
   public BasePhotoWidget photoWidget;
   public final BasePhotoWidget widget;
   public int label;

   public BasePhotoRenderContinuation(BasePhotoWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result2 = value;
      // The sign bit tells onRender that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.onRender(null, 0, this);
   }
}
