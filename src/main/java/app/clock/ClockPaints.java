/*
 * Holds shared drawing state for a clock face: one paint per hand, plus fill, white and dark
 * paints, and mutable size and time fields. Hand widths are not stored apart; the width accessors
 * read and write the stroke width of the paint that draws that hand, so a new width applies the
 * next time that paint draws.
 */
package app.clock;

import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

public final class ClockPaints {
   public int hourValue;
   public final Paint bluePaint;
   public RectF bounds;
   public final Paint darkPaint;
   public final Paint fillPaint;
   public int minuteValue;
   public float radius;
   public float ratio;
   public int secondValue;
   public final Paint whitePaint;
   public final Paint yellowPaint;
   public final Paint redPaint;
   // Shortest hand lengths (CustomClock hourHandMinLength etc.); the layout may set them.
   public int hourMinValue;
   public int minuteMinValue;
   public int secondMinValue;

   public ClockPaints() {
      new PaintFlagsDrawFilter(0, 3);
      // Defaults until a caller changes them: radius 20, ratio 0.4, and bounds an empty rectangle
      // at the origin; the time and minimum-length fields start at 0.
      this.radius = 20.0F;
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStrokeWidth(8);
      paint.setColor(-256);
      paint.setColor(-256);
      paint.setStrokeCap(Paint.Cap.ROUND);
      // Hour hand paint: stroke 8 with round caps; the minute paint below uses 4 and the second
      // paint 2.
      this.yellowPaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStrokeWidth(4);
      paint.setColor(-16776961);
      paint.setColor(-16776961);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.bluePaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStrokeWidth(2);
      paint.setColor(-65536);
      paint.setColor(-65536);
      // No stroke cap is set here, so the second hand keeps Paint's default butt cap, unlike the
      // round-capped hour and minute hands.
      this.redPaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(-1);
      paint.setColor(-1);
      this.whitePaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(-15658735);
      this.darkPaint = paint;
      this.bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(-1);
      paint.setStrokeWidth(3);
      this.ratio = 0.4F;
      paint = new Paint();
      paint.setFlags(1);
      paint.setAntiAlias(true);
      this.fillPaint = paint;
   }

   // A hand's width is the stroke width of the paint that draws it (CustomClock hourHandWidth etc.).
   public float getHourWidth() {
      return this.yellowPaint.getStrokeWidth();
   }

   public void setHourWidth(float width) {
      this.yellowPaint.setStrokeWidth(width);
   }

   public float getMinuteWidth() {
      return this.bluePaint.getStrokeWidth();
   }

   public void setMinuteWidth(float width) {
      this.bluePaint.setStrokeWidth(width);
   }

   public float getSecondWidth() {
      return this.redPaint.getStrokeWidth();
   }

   public void setSecondWidth(float width) {
      this.redPaint.setStrokeWidth(width);
   }
}
