/*
 * Crops a bitmap, as a Coil transformation, to a circle the size of its shorter side. transform
 * first measures a transparent margin, then paints an opaque circle into a new square bitmap. It
 * then draws the source over it with SRC_IN, so only pixels inside the circle remain. All
 * instances are equal and share one cache key, the class name.
 */
package app.image.circle;

import coil.size.Size;
import coil.transform.Transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public final class CircleCropTransformation implements Transformation {
	public final String CACHE_KEY = CircleCropTransformation.class.getName();

	@Override
	public Object transform(Bitmap input, Size size, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		//先计算opacity(透明像素)的大小
		int width = input.getWidth();
		int offset = 0;
		for (int i = 0; i < width; i++) {
			int x = input.getWidth();
			// Since i stays below the width, x is always i. y is capped at the last row, so on a
			// bitmap wider than it is tall the walk continues along the bottom row.
			if (i <= x) x = i;
			int y = input.getHeight() - 1;
			if (i <= y) y = i;
			int color = input.getPixel(x, y);
			if (Color.alpha(color) != 0)
				break;
			offset++;
		}
		//画圆
		int mixLen = Math.min(input.getWidth(), input.getHeight());
		float mixHalfLen = mixLen / 2f;
		Bitmap output = Bitmap.createBitmap(mixLen, mixLen, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawCircle(mixHalfLen, mixHalfLen, mixHalfLen, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The source's centred square, less offset pixels on every side, is scaled into the square,
		// so a non-square source is cropped, not stretched.
		int left = (input.getWidth() - mixLen) / 2;
		int top = (input.getHeight() - mixLen) / 2;
		// For a 100x80 source with offset 3, mixLen is 80, left is 10 and top is 0, so the source
		// rect (13,3,87,77) fills the 80x80 output.
		canvas.drawBitmap(input, new Rect(left + offset, top + offset, left + mixLen - offset, top + mixLen - offset),
				new Rect(0, 0, mixLen, mixLen), paint);
		return output;
	}

	@Override
	public String getCacheKey() {
		return CACHE_KEY;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CircleCropTransformation;
	}

	@Override
	public int hashCode() {
		return CircleCropTransformation.class.hashCode();
	}
}
