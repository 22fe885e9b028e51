package io.belvinor.android.box.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.lyric.view.SwitchListener;

/**
 * A two-state switch: a rounded track with a round thumb that sits left when off and right when
 * on. A tap flips the state and tells the listener; setOpened changes it without telling.
 */
public class BoxSwitchView extends View {
    private int trackColor = Color.LTGRAY;
    private int thumbColor = Color.WHITE;
    /** Height as a fraction of the width, used when the height is not fixed by the parent. */
    private float ratioAspect = 0.6f;
    private boolean opened;
    @Nullable
    private SwitchListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public BoxSwitchView(Context context) {
        this(context, null);
    }

    public BoxSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            opened = !opened;
            invalidate();
            if (listener != null) {
                if (opened) {
                    listener.onSwitchOn(this);
                } else {
                    listener.onSwitchOff(this);
                }
            }
        });
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
        invalidate();
    }

    public void setRatioAspect(float ratio) {
        ratioAspect = ratio;
        requestLayout();
    }

    public void setOnStateChangedListener(@Nullable SwitchListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (width * ratioAspect);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0f || h <= 0f) {
            return;
        }
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        float radius = h / 2f;
        paint.setColor(trackColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        float thumbRadius = radius - h * 0.1f;
        float cx = opened ? track.right - radius : track.left + radius;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
