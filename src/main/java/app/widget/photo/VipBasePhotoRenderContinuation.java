/*
 * Resume point for VipBasePhotoWidget.onRender. invokeSuspend saves the value in result, sets the
 * top bit of flags and calls onRender again with nulls, 0 and itself. The two RemoteViews fields
 * and the subtitle field are never set in this class.
 */
package app.widget.photo;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.photo.VipBasePhotoWidget;

import app.widget.data.PhotoWidgetData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VipBasePhotoRenderContinuation extends ContinuationImpl {
   public Object result;
   /**
    * ORing in Integer.MIN_VALUE keeps the low bits, so flags 3 reads as -2147483645 afterwards.
    */
   public int flags;
   public RemoteViews remoteViews;
   public PhotoWidgetData scope;
   public VipBasePhotoWidget photoWidget;
   public String subtitle;
   public RemoteViews remoteViews2;
   public final VipBasePhotoWidget widget;
   public int label;

   public VipBasePhotoRenderContinuation(VipBasePhotoWidget widget, Continuation completion) {
      super(completion);
      this.widget = widget;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      result = value;
      // The sign bit tells onRender that it is resumed with this continuation.
      flags |= Integer.MIN_VALUE;
      return widget.onRender(null, 0, null, null, this);
   }
}
