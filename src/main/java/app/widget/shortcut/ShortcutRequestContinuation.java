/*
 * Resumes ShortcutWidget.onRequest by storing the resumed value in result, ORing Integer.MIN_VALUE
 * into label and calling onRequest with null and this continuation.
 */
package app.widget.shortcut;

import io.belvinor.android.box.widget.shortcut.ShortcutWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortcutRequestContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Not assigned in this class, so it starts as null.
    */
   public ShortcutWidget shortcutWidget;
   public final ShortcutWidget widget;
   public int label;

   public ShortcutRequestContinuation(ShortcutWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRequest that it is resumed with this continuation.
      label |= Integer.MIN_VALUE;
      return widget.onRequest(null, this);
   }
}
