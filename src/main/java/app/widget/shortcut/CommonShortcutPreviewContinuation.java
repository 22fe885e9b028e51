/*
 * Resumes CommonShortcutWidget.onRequestPreview. invokeSuspend saves the value and calls
 * onRequestPreview with two nulls and itself. There is no flags field, so the resume marker goes
 * into label.
 */
package app.widget.shortcut;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonShortcutPreviewContinuation extends ContinuationImpl {
   public Object result;
   public RemoteViews remoteViews;
   public CommonShortcutWidget shortcutWidget;
   /**
    * previewId is a boxed Integer, so it can hold null, and it starts as null.
    */
   public Integer previewId;
   public final CommonShortcutWidget widget;
   /**
    * A resume sets the sign bit and leaves the low bits as they were, e.g. label 1 becomes
    * -2147483647.
    */
   public int label;

   public CommonShortcutPreviewContinuation(CommonShortcutWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRequestPreview that it is resumed with this continuation.
      label |= Integer.MIN_VALUE;
      return widget.onRequestPreview(null, null, this);
   }
}
