package io.belvinor.android.box.widget.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.widget.numberpicker.NumberPickerHandler;

/**
 * A wheel of text items (the displayed values) scrolled vertically; the item in the middle of the
 * view is the picked one. Scrolling settles onto an item on a background thread
 * ({@link NumberPickerHandler} mode 0), which then reports the picked item through the main
 * thread handler (mode 1), calling the {@link OnValueChangeListener}.
 * <p>
 * Item i sits at content offset i * itemHeight; {@link #scrollY} is the offset of the item in the
 * middle, and {@link #scrollOffset} (from -itemHeight to 0) is how far the first drawn item is
 * off its aligned place.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int MSG_SETTLE = 1;
    private static final int MSG_LISTENER_CALLBACK = 2;
    private static final int MSG_REQUEST_LAYOUT = 3;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    private static final int SHOWN_COUNT = 3;
    private static final int TEXT_COLOR_NORMAL = 0xFF999999;
    private static final int TEXT_COLOR_SELECTED = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFE6E6E6;

    public Scroller scroller;
    public int scrollState = SCROLL_STATE_IDLE;
    public Handler handler;
    public Handler mainHandler;
    public boolean useMainHandler = true;
    public int scrollOffset;
    public int itemHeight;
    public int scrollY;
    public int value;

    private HandlerThread handlerThread;
    private String[] displayedValues = new String[0];
    private int minValue = 0;
    private int maxValue = 0;
    private OnValueChangeListener onValueChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSizeNormal;
    private final float textSizeSelected;
    private final int itemPaddingVertical;

    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
        textSizeNormal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textSizeSelected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemPaddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setTextSize(textSizeSelected);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        itemHeight = (int) (metrics.bottom - metrics.top) + itemPaddingVertical * 2;
        mainHandler = new NumberPickerHandler(this);
    }

    private void initHandlers() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("NumberPickerView-" + hashCode());
            handlerThread.start();
            handler = new NumberPickerHandler(this, handlerThread.getLooper());
        }
        if (mainHandler == null) {
            mainHandler = new NumberPickerHandler(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initHandlers();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }

    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        return message;
    }

    /** Called on the main thread once a scroll has settled on item [position]. */
    public static void dispatchMessage(NumberPickerView picker, int oldValue, int position, Object obj) {
        picker.setScrollState(SCROLL_STATE_IDLE);
        int newValue = picker.minValue + position;
        picker.value = newValue;
        if (picker.onValueChangeListener != null && newValue != oldValue) {
            picker.onValueChangeListener.onValueChange(picker, oldValue, newValue);
        }
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /** Index of the item whose content offset is [y], kept within the items. */
    public int positionFor(int y) {
        if (itemHeight <= 0) return 0;
        int position = Math.round((float) y / itemHeight);
        return Math.max(0, Math.min(position, maxValue - minValue));
    }

    /** Shows [values] as the items; the value range becomes 0..values.length - 1. */
    public void setDisplayedValues(String[] values) {
        displayedValues = values == null ? new String[0] : values;
        minValue = 0;
        maxValue = Math.max(0, displayedValues.length - 1);
        scroller.forceFinished(true);
        setValue(value);
        if (mainHandler != null) {
            mainHandler.sendMessage(obtainMessage(MSG_REQUEST_LAYOUT, 0, 0, null));
        } else {
            requestLayout();
        }
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /** Picks [newValue] without notifying the listener. */
    public void setValue(int newValue) {
        value = Math.max(minValue, Math.min(newValue, maxValue));
        scroller.forceFinished(true);
        if (handler != null) {
            handler.removeMessages(MSG_SETTLE);
        }
        scrollY = (value - minValue) * itemHeight;
        updateScrollOffset();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    private int maxScrollY() {
        return (maxValue - minValue) * itemHeight;
    }

    private void updateScrollOffset() {
        if (itemHeight <= 0) {
            scrollOffset = 0;
            return;
        }
        int first = Math.floorDiv(scrollY, itemHeight);
        scrollOffset = first * itemHeight - scrollY;
    }

    private void scrollContentTo(int y) {
        scrollY = Math.max(0, Math.min(y, maxScrollY()));
        updateScrollOffset();
        invalidate();
    }

    private void settle() {
        if (handler != null) {
            handler.removeMessages(MSG_SETTLE);
            handler.sendMessage(obtainMessage(MSG_SETTLE, 0, 0, null));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizeSelected);
        int textWidth = 0;
        for (String text : displayedValues) {
            if (text != null) textWidth = Math.max(textWidth, (int) textPaint.measureText(text));
        }
        int desiredWidth = textWidth + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * SHOWN_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        if (contentHeight > 0) {
            itemHeight = contentHeight / SHOWN_COUNT;
        }
        scrollY = (value - minValue) * itemHeight;
        updateScrollOffset();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollContentTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight <= 0 || displayedValues.length == 0) return;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int first = Math.floorDiv(scrollY, itemHeight);
        int half = SHOWN_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = first + i;
            if (index < 0 || index > maxValue - minValue || index >= displayedValues.length) continue;
            String text = displayedValues[index];
            if (text == null) continue;
            float itemCenterY = centerY + i * itemHeight + scrollOffset;
            // 0 in the middle, 1 one item away: size and colour fade from selected to normal.
            float fraction = Math.min(1f, Math.abs(itemCenterY - centerY) / itemHeight);
            textPaint.setTextSize(textSizeSelected + (textSizeNormal - textSizeSelected) * fraction);
            textPaint.setColor(blend(TEXT_COLOR_SELECTED, TEXT_COLOR_NORMAL, fraction));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, centerX, baseline, textPaint);
        }
        float dividerTop = centerY - itemHeight / 2f;
        float dividerBottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), dividerTop, getWidth() - getPaddingRight(), dividerTop, dividerPaint);
        canvas.drawLine(getPaddingLeft(), dividerBottom, getWidth() - getPaddingRight(), dividerBottom, dividerPaint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * fraction));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemHeight <= 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (handler != null) handler.removeMessages(MSG_SETTLE);
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    scrollContentTo(scrollY + (int) (lastY - y));
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumFlingVelocity) {
                        setScrollState(SCROLL_STATE_FLING);
                        scroller.fling(0, scrollY, 0, -velocity, 0, 0, 0, maxScrollY());
                        invalidate();
                    }
                } else {
                    // A tap above or below the middle item moves one item that way.
                    float centerY = getHeight() / 2f;
                    if (event.getY() < centerY - itemHeight / 2f && scrollY > 0) {
                        scroller.startScroll(0, scrollY, 0, -itemHeight, 300);
                        invalidate();
                    } else if (event.getY() > centerY + itemHeight / 2f && scrollY < maxScrollY()) {
                        scroller.startScroll(0, scrollY, 0, itemHeight, 300);
                        invalidate();
                    }
                }
                settle();
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
