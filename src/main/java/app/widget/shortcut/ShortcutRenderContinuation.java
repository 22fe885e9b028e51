/*
 * Resume point of ShortcutWidget.onRender. invokeSuspend saves the resumed value, sets the sign
 * bit of label and calls onRender with null, 0, null and itself. mode, remoteViews and
 * shortcutWidget are public fields that this class never writes.
 */
package app.widget.shortcut;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.shortcut.ShortcutWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortcutRenderContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Bit 31 marks a resume, so label 2 reads -2147483646 after the OR.
    */
   public int label;
   public RemoteViews remoteViews;
   public int mode;
   public ShortcutWidget shortcutWidget;
   public final ShortcutWidget widget;

   public ShortcutRenderContinuation(ShortcutWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRender that it is resumed with this continuation.
      label |= Integer.MIN_VALUE;
      return widget.onRender(null, 0, null, this);
   }
}
