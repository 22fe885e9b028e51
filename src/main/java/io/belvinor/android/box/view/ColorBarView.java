/*
 * A horizontal hue picker that draws a rounded bar filled with a gradient of fully saturated,
 * full-brightness hues from 360 down to 0 degrees, with a bitmap thumb over it. onSizeChanged
 * derives the thumb width and track length that onDraw and onTouchEvent both depend on, so neither
 * gives a usable result before layout. A touch moves the thumb, turns its position into a hue,
 * stores the color, notifies the listener and redraws. setCurrentColor goes the other way: onDraw
 * places the thumb from the stored color's hue.
 */
package io.belvinor.android.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradalor.birth.R;

import app.lyric.view.OnColorChangeListener;

public class ColorBarView extends View {

    public int thumbResId;

    public float viewWidth, viewHeight;
    public float barLeft, barTop;//Bar起点y坐标
    public float barHeight;//bar的高度
    public float thumbWidth, thumbHeight;
    public float thumbCenterX;//滑块的中心x坐标
    public float trackEnd;//bar的长度

    //提供色条的颜色数组：色相环中 360 - 0 之间 30 度夹角的预设颜色
    private static final int arrayLength = 12 + 1;
    /**
     * Static, but each constructor refills it with the same 13 colors, so every instance shares
     * identical contents.
     */
    public static int[] hueColors;

    public final Bitmap thumbBitmap;//拖动的图标
    public final Paint gradientPaint;//色条
    public final Paint thumbPaint;//滑块Paint
    public int currentColor;//当前选中的颜色

    public OnColorChangeListener colorChangeListener;

    public ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        hueColors = new int[arrayLength];
        float[] hsv = new float[3];
        hsv[1] = 1;
        hsv[2] = 1;
        for (int i = 0; i < arrayLength; i++) {
            // The modulo binds before the subtraction. i=1 gives hue 330 and i=6 gives 180, while
            // i=0 and i=12 both give 360, so the bar starts and ends on red.
            hsv[0] = 360 - i * 30 % 360;
            // Hue 360 is clamped to 359 to stay inside the 0 to 360 range that HSVToColor expects.
            hsv[0] = hsv[0] == 360 ? 359 : hsv[0];
            hueColors[i] = Color.HSVToColor(hsv);
        }

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);

        // If the layout omits these attributes, the bar defaults to 30 px high and the thumb to 80
        // px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, io.belvinor.android.box.R.styleable.ColorBarView);
        if (typedArray != null) {
            //贴图
            thumbResId = typedArray.getResourceId(io.belvinor.android.box.R.styleable.ColorBarView_thumbDrawable, R.mipmap.color_icon_button);
            //bar的高度
            barHeight = typedArray.getDimension(io.belvinor.android.box.R.styleable.ColorBarView_barHeight, 30);
            //滑块的高度
            thumbHeight = typedArray.getDimension(io.belvinor.android.box.R.styleable.ColorBarView_thumbHeight, 80);
            typedArray.recycle();
        }
        //拖动的图标
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        //算出滑块的宽度
        thumbWidth = ((float) thumbBitmap.getWidth() / (float) thumbBitmap.getHeight()) * thumbHeight;
        //算出bar的长度
        trackEnd = viewWidth - thumbWidth;
        //设定bar的左起始坐标，相对于滑块中心x坐标
        barLeft = thumbWidth / 2;
        //设定y坐标
        barTop = viewHeight / 2 - barHeight / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        //绘制Bar
        LinearGradient linearGradient = new LinearGradient(barLeft, barTop + barHeight / 2, barLeft + trackEnd, barTop + barHeight / 2, hueColors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        // A corner radius of half the bar height gives the bar fully rounded ends.
        canvas.drawRoundRect(new RectF(barLeft, barTop, barLeft + trackEnd, barTop + barHeight), barHeight / 2, barHeight / 2, gradientPaint);

        float[] currentHsv = new float[3];
        Color.RGBToHSV(Color.red(getCurrentColor()), Color.green(getCurrentColor()), Color.blue(getCurrentColor()), currentHsv);
        //根据颜色算出滑块圆心的x坐标
        thumbCenterX = trackEnd - currentHsv[0] * trackEnd / 360 + thumbWidth / 2;

        RectF rectF = getThumbRect();
        //绘制滑块
        canvas.drawBitmap(thumbBitmap, null, rectF, thumbPaint);
        super.onDraw(canvas);
    }

    //视图大小
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // For wrap_content or an unspecified width, the width is fixed at 200 px.
            width = 200;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;

        if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height spec is honoured only if it is at least as tall as the thumb and the
            // bar.
            height = Math.max(Math.max((int) thumbHeight, (int) barHeight), heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Vertical padding is added to the bar height only, and the offered maximum size is
            // not consulted.
            height = Math.max((int) thumbHeight, (int) barHeight + getPaddingTop() + getPaddingBottom());
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //处理每次转回去再转回去的安全逻辑
                thumbCenterX = (int) event.getX();
                if (thumbCenterX <= thumbWidth / 2) {
                    thumbCenterX = thumbWidth / 2 + 1;
                }
                if (thumbCenterX >= trackEnd + thumbWidth / 2) {
                    thumbCenterX = trackEnd + thumbWidth / 2;
                }
                break;
            // Lifting the finger leaves the thumb where it was, but the code after the switch
            // still recomputes the color and notifies the listener. Any other action, such as
            // cancel, does the same.
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                //处理每次转回去再转回去的安全逻辑
                thumbCenterX = (int) event.getX();
                if (thumbCenterX <= thumbWidth / 2) {
                    thumbCenterX = thumbWidth / 2 + 1;
                }
                if (thumbCenterX >= trackEnd + thumbWidth / 2) {
                    thumbCenterX = trackEnd + thumbWidth / 2;
                }
                break;
        }

        //仅仅为水平滑块进行的HSV颜色转换：360°为色相环的取值范围，SV为100
        float[] hsv = new float[3];
        // With thumbCenterX 200, thumbWidth 40 and trackEnd 360, h is 180 and the hue is 180,
        // which is cyan.
        float h = (thumbCenterX - thumbWidth / 2) / trackEnd * 360;
        hsv[0] = 360 - h;
        hsv[1] = 1;//S base
        hsv[2] = 1;//V base
        int c = Color.HSVToColor(hsv);
        currentColor = c;

        // Any listener gets the new color through its own callback.
        if (colorChangeListener != null) {
            colorChangeListener.onColorChange(c);
        }
        invalidate();
        // Returning true keeps the gesture with this view, so the move and up events keep
        // arriving.
        return true;
    }

    private int getCurrentColor() {
        return currentColor;
    }

    /**
     * The listener is notified here as well as on touch. Only the hue positions the thumb; the
     * saturation and brightness of a color passed in are kept in currentColor but do not affect
     * where the thumb is drawn.
     */
    public void setCurrentColor(int color) {
        currentColor = color;

        if (colorChangeListener != null) {
            colorChangeListener.onColorChange(color);
        }

        //修改颜色的时候调用
        invalidate();
    }

    public void setOnColorChangerListener(OnColorChangeListener listener) {
        // Only one listener is held, and each call replaces the previous one.
        this.colorChangeListener = listener;
    }

    private RectF getThumbRect() {
        // The thumb and the bar are both centred on the view's vertical midline, so they stay
        // aligned at any height.
        return new RectF(thumbCenterX - thumbWidth / 2, viewHeight / 2 - thumbHeight / 2, thumbCenterX + thumbWidth / 2, viewHeight / 2 + thumbHeight / 2);
    }
}
