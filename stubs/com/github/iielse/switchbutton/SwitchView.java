// Stand-in for iielse SwitchView (com.github.iielse:switchbutton, not served by the registry):
// a two-state switch drawn as a rounded track with a thumb, green when open, grey when closed.
package com.github.iielse.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchView extends View {

    /** Told of the state a click moved the switch to. */
    public interface OnStateChangedListener {
        void onSwitchedOn(SwitchView view);

        void onSwitchedOff(SwitchView view);
    }

    private static final int COLOR_OPEN = Color.rgb(0x4C, 0xD9, 0x64);
    private static final int COLOR_CLOSED = Color.rgb(0xE0, 0xE0, 0xE0);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        if (this.opened != opened) {
            this.opened = opened;
            invalidate();
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** A click handled by an OnClickListener is left to it; otherwise the switch flips itself. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!handled) {
            setOpened(!opened);
            if (listener != null) {
                if (opened) {
                    listener.onSwitchedOn(this);
                } else {
                    listener.onSwitchedOff(this);
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (52 * d) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (32 * d) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        if (right <= left || h <= 0) {
            return;
        }
        float r = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_OPEN : COLOR_CLOSED);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = h * 0.08f;
        float cx = opened ? right - r : left + r;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + r, r - inset, paint);
    }
}
