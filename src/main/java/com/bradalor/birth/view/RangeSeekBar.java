package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Seek bar with two thumbs selecting a range [min, max] of whole-number values within the
 * absolute range set by setRangeValues (12 to 60, the age range, until then). The selected values
 * are drawn above their thumbs; the line between the thumbs is drawn in the front line colour over
 * the background line. The listener hears each change while dragging and the finger lifting.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

        void onTouchUp();
    }

    private enum Thumb { MIN, MAX }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float density;

    private T absoluteMinValue;
    private double absoluteMin;
    private double absoluteMax;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private Bitmap thumbImage;
    private Bitmap thumbPressedImage;
    private Bitmap thumbDisabledImage;
    private float thumbWidth;
    private float thumbHalfWidth;
    private float thumbHalfHeight;
    private float padding;
    private float textSize;
    private float textOffset;
    private float backgroundLineHeight;
    private int textColor = Color.WHITE;
    private int frontLineColor = Color.argb(0xFF, 0x33, 0xB5, 0xE5);
    private int backgroundLineColor = Color.GRAY;

    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textSize = 14 * density;
        backgroundLineHeight = 2 * density;
        setRangeValues((T) Integer.valueOf(12), (T) Integer.valueOf(60));
        updateConfig();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMin = minValue.doubleValue();
        absoluteMax = maxValue.doubleValue();
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        if (absoluteMax - absoluteMin == 0) {
            normalizedMinValue = 0d;
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    public void setSelectedMaxValue(T value) {
        if (absoluteMax - absoluteMin == 0) {
            normalizedMaxValue = 1d;
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setThumbImage(Bitmap image) {
        thumbImage = image;
    }

    public void setThumbPressedImage(Bitmap image) {
        thumbPressedImage = image;
    }

    public void setThumbDisabledImage(Bitmap image) {
        thumbDisabledImage = image;
    }

    /** Takes the thumb sizes from the images set (or a drawn 24 dp dot) and lays the bar out anew. */
    public void updateConfig() {
        if (thumbImage != null) {
            thumbWidth = thumbImage.getWidth();
            thumbHalfHeight = thumbImage.getHeight() / 2f;
        } else {
            thumbWidth = 24 * density;
            thumbHalfHeight = 12 * density;
        }
        thumbHalfWidth = thumbWidth / 2f;
        padding = thumbHalfWidth;
        textOffset = textSize + 4 * density;
        requestLayout();
        invalidate();
    }

    public void setBackgroundLineHeight(float heightDp) {
        backgroundLineHeight = heightDp * density;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setFrontLineColor(int color) {
        frontLineColor = color;
        invalidate();
    }

    public void setBackgroundLineColor(int color) {
        backgroundLineColor = color;
        invalidate();
    }

    private T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    private T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                invalidate();
                trackTouchEvent(event);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                pressedThumb = null;
                setPressed(false);
                invalidate();
                if (listener != null) {
                    listener.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = null;
                setPressed(false);
                invalidate();
                break;
        }
        return true;
    }

    private void trackTouchEvent(MotionEvent event) {
        double value = screenToNormalized(event.getX());
        if (Thumb.MIN == pressedThumb) {
            setNormalizedMinValue(value);
        } else if (Thumb.MAX == pressedThumb) {
            setNormalizedMaxValue(value);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = (int) (thumbHalfHeight * 2 + textOffset + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineY = getPaddingTop() + textOffset + thumbHalfHeight;

        lineRect.set(padding, lineY - backgroundLineHeight / 2, getWidth() - padding, lineY + backgroundLineHeight / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundLineColor);
        canvas.drawRect(lineRect, paint);

        lineRect.left = normalizedToScreen(normalizedMinValue);
        lineRect.right = normalizedToScreen(normalizedMaxValue);
        paint.setColor(frontLineColor);
        canvas.drawRect(lineRect, paint);

        drawThumb(canvas, normalizedToScreen(normalizedMinValue), lineY, Thumb.MIN == pressedThumb);
        drawThumb(canvas, normalizedToScreen(normalizedMaxValue), lineY, Thumb.MAX == pressedThumb);

        paint.setTextSize(textSize);
        paint.setColor(textColor);
        String minText = String.valueOf(getSelectedMinValue());
        String maxText = String.valueOf(getSelectedMaxValue());
        float minTextWidth = paint.measureText(minText);
        float maxTextWidth = paint.measureText(maxText);
        float minX = Math.max(0f, normalizedToScreen(normalizedMinValue) - minTextWidth / 2);
        float maxX = Math.min(getWidth() - maxTextWidth, normalizedToScreen(normalizedMaxValue) - maxTextWidth / 2);
        float textY = getPaddingTop() + textSize;
        canvas.drawText(minText, minX, textY, paint);
        if (!maxText.equals(minText) || maxX - minX > minTextWidth) {
            canvas.drawText(maxText, maxX, textY, paint);
        }
    }

    private void drawThumb(Canvas canvas, float screenCoord, float lineY, boolean pressed) {
        Bitmap image = !isEnabled() ? thumbDisabledImage : (pressed ? thumbPressedImage : thumbImage);
        if (image != null) {
            canvas.drawBitmap(image, screenCoord - thumbHalfWidth, lineY - image.getHeight() / 2f, paint);
        } else {
            paint.setColor(pressed ? frontLineColor : Color.WHITE);
            canvas.drawCircle(screenCoord, lineY, thumbHalfWidth, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(frontLineColor);
            canvas.drawCircle(screenCoord, lineY, thumbHalfWidth, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private Thumb evalPressedThumb(float touchX) {
        boolean minThumbPressed = Math.abs(touchX - normalizedToScreen(normalizedMinValue)) <= thumbHalfWidth;
        boolean maxThumbPressed = Math.abs(touchX - normalizedToScreen(normalizedMaxValue)) <= thumbHalfWidth;
        if (minThumbPressed && maxThumbPressed) {
            // both thumbs under the finger: move the one that has room in the touch's direction
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else if (maxThumbPressed) {
            return Thumb.MAX;
        }
        return null;
    }

    private void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double v = absoluteMin + normalized * (absoluteMax - absoluteMin);
        Number n;
        if (absoluteMinValue instanceof Long) {
            n = Math.round(v);
        } else if (absoluteMinValue instanceof Double) {
            n = v;
        } else if (absoluteMinValue instanceof Float) {
            n = (float) v;
        } else if (absoluteMinValue instanceof Short) {
            n = (short) Math.round(v);
        } else if (absoluteMinValue instanceof Byte) {
            n = (byte) Math.round(v);
        } else {
            n = (int) Math.round(v);
        }
        return (T) n;
    }

    private double valueToNormalized(T value) {
        return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private float normalizedToScreen(double normalizedCoord) {
        return (float) (padding + normalizedCoord * (getWidth() - 2 * padding));
    }

    private double screenToNormalized(float screenCoord) {
        int width = getWidth();
        if (width <= 2 * padding) {
            return 0d;
        }
        double result = (screenCoord - padding) / (width - 2 * padding);
        return Math.min(1d, Math.max(0d, result));
    }
}
