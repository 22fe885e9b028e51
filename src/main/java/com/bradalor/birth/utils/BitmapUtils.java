/*
 * Helper methods for Android bitmaps. They read image sizes without decoding pixels, decode to a
 * target size, rotate using the EXIF orientation, and read GPS time and position from EXIF. They
 * also save or encode bitmaps to JPEG, PNG or WebP, draw masked and bordered avatars, and capture
 * views or the window as bitmaps. The methods share no state. Several can recycle their input:
 * rotate, the saveBitmap methods, cropSquare and compressToByteArrayByQuality. When that happens
 * the caller must keep only the returned bitmap.
 */
package com.bradalor.birth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.bradalor.birth.R;

import io.belvinor.android.sdk.ktx.content.DimensionsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class BitmapUtils {

    /**
     * Decodes bounds only, with inScaled off, so outWidth/outHeight are the raw resource pixels.
     * The density scale is applied by hand using the inDensity that decodeResource fills in.
     * Example: a 100x60 image in a 320 dpi folder on a 480 dpi screen gives scale 1.5 and a result
     * of {150, 90}.
     */
    public static int[] getBitmapSize(Context context, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inTargetDensity = metrics.densityDpi;
        options.inScaled = false;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int width = options.outWidth;
        int height = options.outHeight;
        float scale = options.inTargetDensity * 1.0f / options.inDensity;
        //实际大小
        int[] size = new int[]{(int)(width * scale), (int)(height * scale)};
        return size;
    }

    /**
     * Reads bounds only, with no pixel memory allocated. If the file cannot be decoded,
     * BitmapFactory leaves -1 in both outputs, so the array is {-1, -1}.
     */
    public static int[] getBitmapSize(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;
        //实际大小
        int[] size = new int[]{width, height};
        return size;
    }

    /**
     * Returns a bitmap of exactly width x height, stretched without keeping the aspect ratio. It
     * decodes in two passes: the first reads bounds to choose a subsample factor, and the second
     * decodes at RGB_565 before the final scale. It returns null if the file cannot be decoded or
     * memory runs out.
     */
    public static Bitmap toFixedSize(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        options.inDither = true;

        BitmapFactory.decodeFile(path, options);
        if (options.outHeight != height || options.outWidth != width) {
            // Example: a 4000x3000 file with a 1000x750 target gives a factor of 4, so the decode
            // yields about 1000x750 before the exact scale.
            options.inSampleSize = calculateInSampleSize(options, width, height);
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap1 = null;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                bitmap1 = Bitmap.createScaledBitmap(bitmap, width, height, true);
                // The intermediate decode is recycled only when createScaledBitmap made a new
                // object, because it can return its input unchanged.
                if (bitmap1 != bitmap && bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            System.out.println("Out of memory");
        }
        return bitmap1;

    }

    /**
     * Divides each source side by the requested side, rounds, and keeps the smaller ratio.
     * Example: 4000x3000 to 1000x1000 gives height ratio 3 and width ratio 4, so the result is 3.
     * BitmapFactory rounds factors that are not powers of two down, so 3 acts as 2. If the source
     * is no larger on both sides, the result is 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > requiredHeight || width > requiredWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) requiredHeight);
            final int widthRatio = Math.round((float) width / (float) requiredWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Rotates about the centre. createBitmap sizes the result to the rotated bounds, so 90 or 270
     * degrees swaps width and height. When a new bitmap is made, the input is recycled and must
     * not be used again. On OutOfMemoryError the unrotated input comes back.
     */
    public static Bitmap rotate(Bitmap bm, final int orientationDegree) {
        if (orientationDegree == 0 || bm == null)
            return bm;
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        try {
            Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            if (bm != bm1) {
                bm.recycle();
                bm = bm1;
            }
        } catch (OutOfMemoryError ex) {
            // We have no memory to rotate. Return the original bitmap.
            System.gc();
        }
        return bm;
    }

    /**
     * 保存图片
     *
     * @param source
     * @param newFileName
     * @param recycleAfterSave
     * @return
     */
    public static boolean saveBitmap(Bitmap source, String newFileName, boolean recycleAfterSave) {
        File file = new File(newFileName);
        return saveBitmap(source, file, recycleAfterSave);
    }

    /**
     * 保存图片
     *
     * @param source
     * @param newfile
     * @param recycleAfterSave
     * @return
     */
    public static boolean saveBitmap(Bitmap source, File newfile, boolean recycleAfterSave) {
        FileOutputStream out = null;
        boolean result = false;
        try {
            out = new FileOutputStream(newfile);
            if (!source.compress(Bitmap.CompressFormat.JPEG, 100, out))
                return false;
            out.flush();
            if (recycleAfterSave && !source.isRecycled())
                source.recycle();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (Exception e) {
                }
        }
        return result;
    }

    /**
     * Maps only the three plain rotation EXIF values to degrees, for use with rotate. Normal,
     * mirrored or transposed values, a missing tag, and read errors all give 0.
     */
    public static int getCameraPhotoOrientation(Context context, String path) {
        int rotate = 0;
        try {
            File imageFile = new File(path);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 获取照片exif信息里的拍摄时间
     *
     * @param path
     * @return
     */
    public static long getPhotoExifTokenTime(Context context, String path) {
        // Returns milliseconds from the GPS date and time tags. It returns -1 when either tag is
        // absent and 0 when the file can't be read or the tags can't be parsed. The text is
        // parsed in UTC.
        long time = 0;
        File imageFile = new File(path);
        try {
            // The date stamp and time stamp are joined with a space to match this pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            String latValue = exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP);
            String lngValue = exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
            if (latValue != null && lngValue != null) {
                time = sdf.parse(latValue + " " + lngValue).getTime();
                return time;
            }
            return -1l;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any reference other than "N" or "E" is treated as south or west and negated. Example:
     * latitude "30/1,15/1,3000/100" with ref "S" gives -30.258333. If any of the four tags is
     * missing the result is {0, 0}. A read or parse failure also gives {0, 0}, because the array
     * is only replaced after both values are computed.
     */
    public static double[] getCameraPhotoLatLng(Context context, String path) {
        double lat = 0;
        double lng = 0;
        double[] latLng = new double[] { lat, lng };
        File imageFile = new File(path);
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            String latValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lngValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            if (latValue != null && latRef != null && lngValue != null && lngRef != null) {
                if (latRef.equals("N")) {
                    lat = convertToDegree(latValue);
                } else {
                    lat = 0 - convertToDegree(latValue);
                }

                if (lngRef.equals("E")) {
                    lng = convertToDegree(lngValue);
                } else {
                    lng = 0 - convertToDegree(lngValue);
                }

            }

            latLng = new double[] { lat, lng };
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;

    }

    /**
     * bitmap 转byte[]
     *
     * @param bm
     * @return
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        if (bm != null) {
            // The initial capacity assumes 4 bytes per pixel. PNG is lossless, so the quality
            // argument has no effect on the output.
            int size = bm.getWidth() * bm.getHeight() * 4;

            // 创建一个字节数组输出流,流的大小为size
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);

            try {
                // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

                // 将字节数组输出流转化为字节数组byte[]
                baos.flush();

                byte[] bytes = baos.toByteArray();

                baos.close();
                return bytes;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * byte[] 转bitmap
     *
     * @param b
     * @return
     */
    public static Bitmap bytes2Bitmap(byte[] b) {
        // Null or empty input returns null without calling the decoder.
        if (b != null && b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return null;
    }

    /**
     * bytes 转换bitmap,指定大小
     *
     * @param b
     * @param optWidth
     * @param optHeight
     * @return
     */
    public static Bitmap bytes2Bitmap(byte[] b, int optWidth, int optHeight) {
        // Decodes at a reduced sample size rather than an exact size. A non-positive requested
        // side falls back to the image's own side, giving a ratio of 1. Example: 4000x3000 with
        // (1000, 0) gives max(4, 1) = 4. A request larger than the image gives 0, which
        // BitmapFactory treats as 1.
        if (b != null && b.length != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(b, 0, b.length, options);
            int width = optWidth;
            int height = optHeight;
            if (optWidth <= 0) {
                width = options.outWidth;
            }
            if (optHeight <= 0) {
                height = options.outHeight;
            }
            options.inSampleSize = Math.max((int) (options.outWidth * 1.0 / width),
                    (int) (options.outHeight * 1.0 / height));
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(b, 0, b.length, options);
        }
        return null;
    }

    /**
     * Parses an EXIF rational triplet "deg/den,min/den,sec/den" into decimal degrees. Example:
     * "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.258333. Fewer than three parts, or a
     * part without "/", throws.
     */
    private static double convertToDegree(String gpsValue) {
        String[] gpsData = gpsValue.split(",", 3);
        String[] data = gpsData[0].split("/", 2);
        double degree = Double.valueOf(data[0]) / Double.valueOf(data[1]);
        data = gpsData[1].split("/", 2);
        double minute = Double.valueOf(data[0]) / Double.valueOf(data[1]);
        data = gpsData[2].split("/", 2);
        double second = Double.valueOf(data[0]) / Double.valueOf(data[1]);

        double result = degree + (minute / 60.0) + (second / 3600.0);

        return result;
    }

    /**
     * Centre-crops the bitmap to its largest square and scales it into an atuarSize square. The
     * nine-patch is then painted over the whole square as a frame. Example: 300x200 takes source
     * columns 50 to 249.
     */
    public static Bitmap wrapWithRoundCornerBorder(Context context, Bitmap bitmap, NinePatchDrawable roundCornerSoftDrawable, int atuarSize) {
        if (bitmap == null)
            return null;
        Bitmap result = Bitmap.createBitmap(atuarSize, atuarSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, atuarSize, atuarSize);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        int minSize=Math.min(bitmap.getWidth(),bitmap.getHeight());
        int deltx = (bitmap.getWidth() - minSize)/2;
        int delty = (bitmap.getHeight() - minSize)/2;
        final Rect src = new Rect(deltx, delty, minSize+deltx, minSize+delty);
        canvas.drawBitmap(bitmap, src, rect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        roundCornerSoftDrawable.setBounds(rect);
        roundCornerSoftDrawable.draw(canvas);
        return result;
    }

    /**
     * The bitmap is stretched into the square inset by roundCornerWidth on every side. Example:
     * size 100 and width 4 give the core 4..96. It keeps only pixels where the mask is opaque. The
     * border drawable then covers the full square. This overload does not check bitmap, maskBitmap
     * or the drawable for null.
     */
    public static Bitmap wrapWithRoundCornerBorder(Context context, Bitmap bitmap, Drawable roundCornerSoftDrawable, Bitmap maskBitmap, int atuarSize, int roundCornerWidth) {
        Bitmap result = Bitmap.createBitmap(atuarSize, atuarSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, atuarSize, atuarSize);
        final Rect coreRect = new Rect(roundCornerWidth, roundCornerWidth, atuarSize - roundCornerWidth, atuarSize - roundCornerWidth);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // draw the mask first, then keep only the part of the bitmap inside it
        canvas.drawBitmap(maskBitmap, null, rect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // SRC_IN keeps this bitmap's colour only where the mask already left alpha, so mask order
        // matters. Drawn first, the mask would be erased instead.
        canvas.drawBitmap(bitmap, null, coreRect, paint);


        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        //always stroke on the top
        roundCornerSoftDrawable.setBounds(rect);
        roundCornerSoftDrawable.draw(canvas);

        return result;
    }

    /**
     * A non-positive avatarSize falls back to a dimension resource. The bitmap is inset 4 px
     * inside the bordered mask.
     */
    public static Bitmap wrapAvatarRoundCornerBorder(Context context, Bitmap bitmap, int avatarSize) {
        if (bitmap == null)
            return null;

        Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.thumbnail_a_bg);
        if (avatarSize <= 0) {
            avatarSize = (int) context.getResources().getDimension(R.dimen.default_avatar_size_small);
        }
        return wrapWithRoundCornerBorder(context, bitmap, context.getResources().getDrawable(R.drawable.thumbnail_a_border), maskBitmap, avatarSize, 4);
    }

    /**
     * The same as the bordered avatar, but with a mask without a border and the stroke drawable.
     * The inset is 0, so the bitmap fills the whole square.
     */
    public static Bitmap wrapAvatarRoundCornerStroke(Context context, Bitmap bitmap, int avatarSize) {
        if (bitmap == null)
            return null;

        Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.thumbnail_a_bg_no_border);
        if (avatarSize <= 0) {
            avatarSize = (int) context.getResources().getDimension(R.dimen.default_avatar_size_extra_small);
        }
        return wrapWithRoundCornerBorder(context, bitmap, context.getResources().getDrawable(R.drawable.thumbnail_a_stroke), maskBitmap, avatarSize, 0);
    }


    /**
     * Takes the centred square of side min(w, h). Example: 300x200 gives deltx 50, delty 0 and a
     * 200x200 result. The input is recycled only when a distinct bitmap came back, because
     * createBitmap may return the same object.
     */
    public static Bitmap cropSquare(Bitmap bitmap, boolean recycleAfterCrop) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int targetWidth = Math.min(w, h);
            int deltx = (int) ((w - targetWidth) / 2);
            int delty = (int) ((h - targetWidth) / 2);
            Bitmap result = Bitmap.createBitmap(bitmap, deltx, delty, targetWidth,
                    targetWidth);
            if (result != bitmap) {
                if (recycleAfterCrop)
                    bitmap.recycle();
            }
            return result;
        }
        return null;
    }

    public static Bitmap compressByQuality(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
        int length = out.toByteArray().length;
        // maxSize is in kilobytes. Quality falls by 10 per pass until the JPEG fits or quality
        // reaches 0. The returned
        // bitmap keeps the same pixel dimensions and memory use and only gains JPEG artifacts.
        while (length * 1.0f / 1024 > maxSize && options > 0) {
            // Trace: at quality 10 the loop body drops to 0 and encodes once more. Then the
            // condition fails, so 0 is the lowest quality tried, whether or not the size fits.
            options -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            length = out.toByteArray().length;
        }
        byte[] array = out.toByteArray();
        return BitmapFactory.decodeByteArray(array, 0, length);
    }

    public static byte[] compressToByteArrayByQuality(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
        int length = out.toByteArray().length;
        // maxSize is in kilobytes. The loop has no lower bound of its own. Once JPEG quality 0 is
        // still too large, the next pass writes WebP at quality 0 and stops without checking the
        // size again.
        while (length * 1.0f / 1024 > maxSize) {
            options -= 10;
            out.reset();
            if (options < 0) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 0, out);
                break;
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            }
            length = out.toByteArray().length;
        }
        // The input is always recycled here, so callers must not draw or reuse it afterward.
        bitmap.recycle();
        byte[] array = out.toByteArray();
        return array;
    }

    /**
     * Returns the length of a quality-100 JPEG encoding, not the bitmap's in-memory size.
     */
    public static int getByteSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        int size = out.toByteArray().length;
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns a mutable copy of the background resource with part of the view's rendering drawn
     * into it. The area is the image width minus twice the padding, by its height minus the bottom
     * strip. Any exception, such as a crop outside the view or a missing resource, returns null.
     */
    public static Bitmap getBitmapFromView(int sourceResId, int w, int h, View view, Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), sourceResId).copy(Bitmap.Config.ARGB_8888, true);
            final Canvas canvas = new Canvas(bitmap);

            int pandding = context.getResources().getDimensionPixelSize(R.dimen.default_share_view_padding);
            int bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.default_share_view_bottom_height);

            int containerW = bitmap.getWidth();
            int containerH = bitmap.getHeight();
            int w1 = containerW - pandding * 2;
            int h1 = containerH - bottomHeight;

            Bitmap viewBitmap = convertViewToBitmap(view);
            int vW = viewBitmap.getWidth();
            int topHeight= context.getResources().getDimensionPixelSize(R.dimen.default_navgation_top_padding_height);

            // The crop is w+10 wide, centred horizontally in the view capture. It starts topHeight
            // down and is h-topHeight+10 tall. All of it must lie inside the capture or
            // createBitmap throws.
            int right = w + 10;
            int top = topHeight;
            int bottom = h-topHeight+10;
            int deltX = vW - right;
            int centerX = (int)(deltX * 0.5);
            viewBitmap = Bitmap.createBitmap(viewBitmap, centerX, top, right, bottom, null, false);


            if (viewBitmap != null) {
                float dx = 0f;

                w = viewBitmap.getWidth();
                h = viewBitmap.getHeight();
                if (w > w1) {
                    // The scale reduces to w1/w. Example: w 1200 and w1 1000 give 0.8333, so the
                    // new width is 1000 and the height shrinks by the same factor.
                    float scale = 1 - ((w - w1) / (float)w);
                    int newWidth = (int) (w * scale);
                    int newHeight = (int) (h * scale);

                    viewBitmap = getResizedBitmap(viewBitmap, newWidth, newHeight);
                    w = newWidth;
                    h = newHeight;
                }

                // The height check runs after the width fit, so a second shrink keeps both sides
                // inside the content area.
                if (h > h1) {
                    float scale = 1 - ((h - h1) / (float)h);
                    int newWidth = (int) (w * scale);
                    int newHeight = (int) (h * scale);
                    viewBitmap = getResizedBitmap(viewBitmap, newWidth, newHeight);
                    w = newWidth;
                }

                // This centres the capture horizontally in the padded area. Vertically it sits 4
                // dp below the top padding.
                dx = (w1 - w) / 2;
                canvas.drawBitmap(viewBitmap, dx + pandding, pandding + DimensionsKt.dip(view, 4), null);
            }

        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Scales with a matrix and filtering off. The output size comes from the scaled bounds, so it
     * can differ from the request by rounding.
     */
    public static Bitmap getResizedBitmap(Bitmap viewBitmap, int newWidth, int newHeight) {
        final int width = viewBitmap.getWidth();
        final int height = viewBitmap.getHeight();

        final Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);

        return Bitmap.createBitmap(viewBitmap, 0, 0, width, height, matrix,
                false);
    }

    /**
     * The view must already be laid out: a zero width or height makes createBitmap throw.
     */
    public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();

        if (background != null) {
            background.draw(canvas);
        }

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Crops the decor view's drawing cache. It removes the status bar height, taken from the
     * visible frame's top, plus a navigation dimension from the top, and keeps screen width by the
     * remaining height. Only Resources.NotFoundException is caught, which returns null. Other
     * errors propagate.
     */
    public static Bitmap takeScreenShot(Activity activity) {

        try {
            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap b1 = view.getDrawingCache();

            //获取状态栏高度
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;
            int navgationBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.default_navgation_height);
            int screenWidth = 0;
            int screenHeight = 0;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            screenWidth = outSize.x;
            screenHeight = outSize.y;

            //去掉状态栏
            Bitmap b = Bitmap.createBitmap(b1, 0, navgationBarHeight + statusBarHeight, screenWidth, screenHeight - statusBarHeight - navgationBarHeight);
            view.setDrawingCacheEnabled(false);
            return b;
        } catch (Resources.NotFoundException e) {
        }
        return null;

    }
}
