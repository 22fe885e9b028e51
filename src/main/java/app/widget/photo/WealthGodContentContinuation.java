/*
 * Resumes WealthGodWidget.onRenderContent. invokeSuspend keeps the value in result, marks flags
 * with the sign bit and calls onRenderContent with two nulls and itself. It has no label field.
 */
package app.widget.photo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.photo.WealthGodWidget;

import app.widget6.WidgetRenderData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WealthGodContentContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Bit 31 is added without clearing the others, so flags 1 becomes -2147483647.
    */
   public int flags;
   public RemoteViews remoteViews;
   public WidgetRenderData scope;
   public WealthGodWidget wealthWidget;
   public final WealthGodWidget widget;

   public WealthGodContentContinuation(WealthGodWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRenderContent that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.onRenderContent(null, null, this);
   }
}
