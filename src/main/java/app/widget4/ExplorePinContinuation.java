/*
 * Keeps the local state of WidgetHelper.pinWidgetWithPreview across suspension points. The widget
 * manager, item, component, extras, remote views, callbacks and preview flag live in fields so
 * they survive while the function is suspended. When the awaited call completes, invokeSuspend
 * stores its result and calls pinWidgetWithPreview again with this continuation as the last
 * argument. The other arguments are null, 0 and false, so resuming relies on the state kept here.
 */
package app.widget4;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.widget5.BaseWidget;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExplorePinContinuation extends ContinuationImpl {
   public AppWidgetManager appWidgetManager;
   public ExploreItemData item;
   public BaseWidget onPinned;
   public Context context;
   public ComponentName componentName;
   public Bundle extras;
   public RemoteViews remoteViews;
   public BaseWidget callback;
   public boolean showPreview;
   public int resultCode;
   public Object result;
   /**
    * Records which suspension point to resume at; its sign bit is set on resume.
    */
   public int suspendLabel;

   public ExplorePinContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the continuation as resumed before re-entering the suspend function
      this.suspendLabel |= Integer.MIN_VALUE;
      return WidgetHelper.pinWidgetWithPreview(null, null, 0, null, false, this);
   }
}
