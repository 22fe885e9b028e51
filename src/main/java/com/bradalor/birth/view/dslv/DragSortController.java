package com.bradalor.birth.view.dslv;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

/**
 * Decides when a DragSortListView row starts to drag: a touch on the row's drag handle (the view
 * with the drag handle id, or the whole row when none is set) starts it at once (ON_DOWN), after
 * the finger has moved (ON_DRAG) or after a long press (ON_LONG_PRESS), while sorting is enabled.
 * Removal settings are kept for the list's owner; this list only sorts.
 */
public class DragSortController implements View.OnTouchListener {

    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    public static final int CLICK_REMOVE = 0;
    public static final int FLING_REMOVE = 1;

    private final DragSortListView dslv;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int dragHandleId;
    private int clickRemoveId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int dragInitMode = ON_DOWN;
    private int removeMode = FLING_REMOVE;

    private int pendingPos = AdapterView.INVALID_POSITION;
    private float downX;
    private float downY;

    private final Runnable longPressStart = new Runnable() {
        @Override
        public void run() {
            if (pendingPos != AdapterView.INVALID_POSITION) {
                dslv.startDrag(pendingPos, downY);
                pendingPos = AdapterView.INVALID_POSITION;
            }
        }
    };

    public DragSortController(DragSortListView dslv) {
        this.dslv = dslv;
        this.touchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
        dslv.controller = this;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setClickRemoveId(int id) {
        clickRemoveId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pendingPos = sortEnabled ? handleHitPosition(ev) : AdapterView.INVALID_POSITION;
                if (pendingPos == AdapterView.INVALID_POSITION) {
                    break;
                }
                if (dragInitMode == ON_DOWN) {
                    dslv.startDrag(pendingPos, downY);
                    pendingPos = AdapterView.INVALID_POSITION;
                } else if (dragInitMode == ON_LONG_PRESS) {
                    handler.postDelayed(longPressStart, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pendingPos != AdapterView.INVALID_POSITION
                        && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    if (dragInitMode == ON_DRAG) {
                        dslv.startDrag(pendingPos, downY);
                    }
                    handler.removeCallbacks(longPressStart);
                    pendingPos = AdapterView.INVALID_POSITION;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressStart);
                pendingPos = AdapterView.INVALID_POSITION;
                break;
        }
        return false;
    }

    /** The list position whose drag handle lies under the touch, or INVALID_POSITION. */
    private int handleHitPosition(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int position = dslv.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return position;
        }
        View row = dslv.getChildAt(position - dslv.getFirstVisiblePosition());
        if (row == null) {
            return AdapterView.INVALID_POSITION;
        }
        View handle = dragHandleId == 0 ? row : row.findViewById(dragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return AdapterView.INVALID_POSITION;
        }
        int[] listLoc = new int[2];
        int[] handleLoc = new int[2];
        dslv.getLocationOnScreen(listLoc);
        handle.getLocationOnScreen(handleLoc);
        int left = handleLoc[0] - listLoc[0];
        int top = handleLoc[1] - listLoc[1];
        if (x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight()) {
            return position;
        }
        return AdapterView.INVALID_POSITION;
    }
}
