/*
 * Draws one image, chosen by the current hour, stretched over the whole canvas as a widget
 * rendering step. The list of image ids is supplied at construction and is returned unchanged by
 * getResources.
 */
package app.digitalclock;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Calendar;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.Unit;
import app.widget6.CanvasOperation;
import app.widget6.WidgetRenderData;

public final class DayPeriodDrawable extends CanvasOperation {
   public final Context context;
   public final List hourImages;

   public DayPeriodDrawable(Context context, List hourImages) {
      this.context = context;
      this.hourImages = hourImages;
   }

   @Override
   public final Object draw(Canvas canvas, WidgetRenderData renderData, Continuation completion) {
      int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // Picks one of six images by four-hour period of the day: 2-6, 6-10, 10-14, 14-18, 18-22, 22-2
      int index = 2;
      if (2 <= hour && hour < 6) {
         index = 0;
      } else if (6 <= hour && hour < 10) {
         index = 1;
      } else if (10 > hour || hour >= 14) {
         index = 14 <= hour && hour < 18 ? 3 : 18 <= hour && hour < 22 ? 4 : 5;
      }
      // hourImages needs at least six entries, each a Number holding a drawable resource id, or
      // the get or the cast throws.
      int resId = ((Number) this.hourImages.get(index)).intValue();
      Context ctx = this.context;
      try {
         // A null source rect draws the whole bitmap scaled into the canvas bounds. Any decode or
         // draw error is caught and not rethrown, so draw still returns Unit.
         canvas.drawBitmap(BitmapFactory.decodeResource(ctx.getResources(), resId), null,
               new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
      } catch (Throwable e) {
         kotlin.ResultKt.createFailure(e);
      }
      return Unit.INSTANCE;
   }

   public final Context getContext() {
      return this.context;
   }

   public final List<Integer> getResources() {
      return this.hourImages;
   }
}
