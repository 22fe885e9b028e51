// Stand-in for RollingTextView (com.github.YvesCheung.RollingText, not served by the registry):
// a line of text where, on each setText, every changed character rolls up out of view while
// the new one rolls in from below.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RollingTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence oldText = "";
    private CharSequence text = "";
    private float progress = 1f;
    private long animationDuration = 750L;
    private ValueAnimator animator;
    /** Kept for callers that set one; the stand-in always rolls up whatever the strategy. */
    private Object charStrategy;

    public Object getCharStrategy() {
        return charStrategy;
    }

    public void setCharStrategy(Object strategy) {
        charStrategy = strategy;
    }

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(CharSequence newText) {
        CharSequence target = newText == null ? "" : newText;
        if (target.toString().contentEquals(text)) {
            return;
        }
        oldText = text;
        text = target;
        if (animator != null) {
            animator.cancel();
        }
        requestLayout();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = Math.max(paint.measureText(text.toString()), paint.measureText(oldText.toString()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getPaddingTop() - fm.ascent;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getPaddingTop() + lineHeight);
        // Columns are aligned from the right, so "9" -> "10" rolls the last digit.
        String now = text.toString();
        String before = oldText.toString();
        int columns = Math.max(now.length(), before.length());
        float x = getPaddingLeft() + Math.max(paint.measureText(now), paint.measureText(before));
        for (int i = 1; i <= columns; i++) {
            String c = i <= now.length() ? String.valueOf(now.charAt(now.length() - i)) : "";
            String o = i <= before.length() ? String.valueOf(before.charAt(before.length() - i)) : "";
            float cw = Math.max(paint.measureText(c), paint.measureText(o));
            x -= cw;
            if (c.equals(o) || progress >= 1f) {
                canvas.drawText(c, x, baseline, paint);
            } else {
                float shift = lineHeight * progress;
                canvas.drawText(o, x, baseline - shift, paint);
                canvas.drawText(c, x, baseline + lineHeight - shift, paint);
            }
        }
        canvas.restore();
    }
}
