package com.bradalor.birth.view.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List view whose rows can be dragged to a new place. Its DragSortController decides from the
 * touches when a drag starts; the row then floats under the finger (the list scrolls when the
 * finger nears its top or bottom edge), and on release the DropListener hears the row's old and new
 * adapter positions.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    DragSortController controller;
    private DropListener dropListener;
    private boolean dragEnabled = true;

    private boolean dragging;
    private int srcPos;
    private Bitmap floatBitmap;
    private float floatTop;
    private float touchOffsetY;
    private final Paint floatPaint = new Paint();

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatPaint.setAlpha(200);
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        if (!enabled && dragging) {
            stopDrag(false);
        }
    }

    /**
     * Starts dragging the row at the given list position, touched at list coordinate y. Returns
     * false when dragging is off, a drag already runs, or the row is not on screen.
     */
    boolean startDrag(int position, float y) {
        if (!dragEnabled || dragging || dropListener == null) {
            return false;
        }
        int headers = getHeaderViewsCount();
        // the adapter's count includes header and footer rows
        if (position < headers || position >= getAdapter().getCount() - getFooterViewsCount()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return false;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        srcPos = position;
        touchOffsetY = y - row.getTop();
        floatTop = row.getTop();
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        cancelLongPress();
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (controller != null && !dragging) {
            controller.onTouch(this, ev);
        }
        if (dragging) {
            onDragTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onDragTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                floatTop = ev.getY() - touchOffsetY;
                int edge = getHeight() / 6;
                if (ev.getY() < edge) {
                    smoothScrollBy(-(int) ((edge - ev.getY()) / 2) - 1, 0);
                } else if (ev.getY() > getHeight() - edge) {
                    smoothScrollBy((int) ((ev.getY() - getHeight() + edge) / 2) + 1, 0);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                floatTop = ev.getY() - touchOffsetY;
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
        }
    }

    private void stopDrag(boolean drop) {
        int headers = getHeaderViewsCount();
        int to = srcPos;
        if (drop && floatBitmap != null) {
            float centerY = floatTop + floatBitmap.getHeight() / 2f;
            int pos = pointToPosition(getWidth() / 2, (int) centerY);
            if (pos == INVALID_POSITION) {
                pos = centerY < 0 || (getChildCount() > 0 && centerY < getChildAt(0).getTop())
                        ? getFirstVisiblePosition() : getLastVisiblePosition();
            }
            int last = getAdapter().getCount() - getFooterViewsCount() - 1;
            to = Math.max(headers, Math.min(last, pos));
        }
        dragging = false;
        if (floatBitmap != null) {
            floatBitmap.recycle();
            floatBitmap = null;
        }
        invalidate();
        if (drop && dropListener != null) {
            dropListener.drop(srcPos - headers, to - headers);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && floatBitmap != null) {
            canvas.drawBitmap(floatBitmap, 0, floatTop, floatPaint);
        }
    }
}
