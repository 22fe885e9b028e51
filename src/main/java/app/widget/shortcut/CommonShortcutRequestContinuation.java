/*
 * Lets CommonShortcutWidget.onRequest resume. invokeSuspend stores the value in result, sets bit
 * 31 of label and re-enters onRequest with null and itself.
 */
package app.widget.shortcut;

import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonShortcutRequestContinuation extends ContinuationImpl {
   public Object result;
   public CommonShortcutWidget shortcutWidget;
   public final CommonShortcutWidget widget;
   /**
    * With no flags field, the sign bit is ORed in here, e.g. 0 becomes -2147483648.
    */
   public int label;

   public CommonShortcutRequestContinuation(CommonShortcutWidget widget, Continuation completion) {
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
