/*
 * Forwards content change notifications that carry a URI to the callback held by a
 * ScreenRecordObserver, running on the thread of the given Handler.
 */
package app.birth.ui;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class UriChangeObserver extends ContentObserver {
   public final ScreenRecordObserver uriListener;

   public UriChangeObserver(Handler handler, ScreenRecordObserver listener) {
      super(handler);
      this.uriListener = listener;
   }

   @Override
   public final void onChange(boolean selfChange, Uri uri) {
      super.onChange(selfChange, uri);
      // Notifications without a URI are dropped.
      if (uri != null) {
         this.uriListener.callback.invoke(uri);
      }

   }
}
