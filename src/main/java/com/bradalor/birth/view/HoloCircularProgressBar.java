package com.bradalor.birth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring in the Holo style: a background circle and an arc for the progress
 * (0 to 1), with an optional marker line at the start and a thumb dot at the arc's end.
 */
public class HoloCircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float strokeWidth;
    private float progress;
    private float progressPadding;
    private boolean thumbEnabled = true;
    private boolean markerEnabled = true;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 10 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#FF33B5E5"));
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.parseColor("#FF33B5E5"));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setThumbEnabled(boolean enabled) {
        thumbEnabled = enabled;
        updateCircleBounds(getWidth(), getHeight());
        invalidate();
    }

    public void setMarkerEnabled(boolean enabled) {
        markerEnabled = enabled;
        invalidate();
    }

    public void setProgressPadding(float padding) {
        progressPadding = padding;
        updateCircleBounds(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCircleBounds(w, h);
    }

    private void updateCircleBounds(int w, int h) {
        float inset = strokeWidth / 2f + progressPadding + (thumbEnabled ? strokeWidth / 2f : 0);
        float diameter = Math.min(w, h);
        float left = (w - diameter) / 2f + inset;
        float top = (h - diameter) / 2f + inset;
        circleBounds.set(left, top, left + diameter - 2 * inset, top + diameter - 2 * inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = 360f * progress;
        canvas.drawArc(circleBounds, 270 + sweep, 360 - sweep, false, backgroundPaint);
        canvas.drawArc(circleBounds, 270, sweep, false, progressPaint);
        float cx = circleBounds.centerX();
        float cy = circleBounds.centerY();
        float radius = circleBounds.width() / 2f;
        if (markerEnabled) {
            // The marker stands at the start of the ring, at twelve o'clock.
            double angle = Math.toRadians(-90f);
            float inner = radius - strokeWidth / 2f;
            float outer = radius + strokeWidth / 2f;
            canvas.drawLine(cx + (float) (inner * Math.cos(angle)), cy + (float) (inner * Math.sin(angle)),
                    cx + (float) (outer * Math.cos(angle)), cy + (float) (outer * Math.sin(angle)), progressPaint);
        }
        if (thumbEnabled) {
            double angle = Math.toRadians(sweep - 90f);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                    strokeWidth, thumbPaint);
        }
    }
}
