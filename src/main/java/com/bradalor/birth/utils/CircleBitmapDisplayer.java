/*
 * Circular display step for Universal Image Loader. display runs getRoundedCornerBitmap on the
 * loaded bitmap and sets the result into an ImageViewAware. Any other ImageAware is rejected with
 * IllegalArgumentException.
 */
package com.bradalor.birth.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.shapes.RoundRectShape;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 圆形角处理
 *
 */
public class CircleBitmapDisplayer {

    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (imageAware instanceof ImageViewAware) {
            // 强行变换
            bitmap = getRoundedCornerBitmap(bitmap);
            imageAware.setImageBitmap(bitmap);
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }

    /**
     * Clips the bitmap to a circle whose diameter is its shorter side.
     *
     * @param bitmap
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        float roundPx;


        //默认就用最小边了
        roundPx = (bitmap.getWidth() / 2.0f < bitmap.getHeight() / 2.0f) ? bitmap.getWidth() : bitmap.getHeight();
        // The radius is half the shorter side. Example: 300x200 gives 100.
        roundPx = roundPx / 2;

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap mBitmap = Bitmap.createBitmap(Math.round(2*roundPx),
                Math.round(2*roundPx), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        RoundRectShape rRect = new RoundRectShape(new float[] { roundPx,
                roundPx, roundPx, roundPx, roundPx, roundPx, roundPx,
                roundPx }, null, null);
        // The canvas is cleared to transparent, then a black rounded rect with every radius equal
        // to half the side draws a full circle as the alpha mask.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        rRect.resize(roundPx * 2, roundPx * 2);
        rRect.draw(canvas, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination are both the full bitmap rect, so the image is not scaled. It is
        // drawn from the top-left, and the circle keeps only the top-left min x min area. Example:
        // 300x200 keeps columns 0 to 199.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return mBitmap;
    }

}
