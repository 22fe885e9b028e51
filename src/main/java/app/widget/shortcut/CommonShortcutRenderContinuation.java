/*
 * Resume point for CommonShortcutWidget.onRender. invokeSuspend keeps the resumed value, marks
 * flags with Integer.MIN_VALUE and calls onRender again with null, 0, null, null, false and this
 * continuation. The scope, shortcutWidget and remoteViews fields are not written in this class.
 */
package app.widget.shortcut;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget;

import app.widget.data.WidgetStyle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonShortcutRenderContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Holds the resume marker bit; label is a separate field that this class leaves untouched.
    */
   public int flags;
   public RemoteViews remoteViews;
   public WidgetStyle scope;
   public CommonShortcutWidget shortcutWidget;
   public final CommonShortcutWidget widget;
   public int label;

   public CommonShortcutRenderContinuation(CommonShortcutWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRender that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.onRender(null, 0, null, null, false, this);
   }
}
