// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by the registry):
// turns the pager's scroll events into per-item enter/leave/select calls for a navigator.
package net.lucode.hackware.magicindicator;

import android.util.SparseBooleanArray;

public class NavigatorHelper {
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final SparseBooleanArray deselected = new SparseBooleanArray();
    private OnNavigatorScrollListener listener;
    private int totalCount;
    private int currentIndex;
    private int scrollState;
    private boolean skimOver;
    private float lastOffsetSum;

    public interface OnNavigatorScrollListener {
        /** enterPercent 1 means fully selected. */
        void onEnter(float enterPercent, int index, int totalCount, boolean leftToRight);

        /** leavePercent 1 means fully unselected. */
        void onLeave(float leavePercent, int index, int totalCount, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    /** With skimOver, the items passed over on the way to a far page also grow and shrink. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        deselected.clear();
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offsetSum = position + positionOffset;
        boolean leftToRight = lastOffsetSum <= offsetSum;
        lastOffsetSum = offsetSum;
        if (listener == null) {
            return;
        }
        boolean follow = skimOver || scrollState == SCROLL_STATE_DRAGGING
                || position == currentIndex || position + 1 == currentIndex;
        for (int i = 0; i < totalCount; i++) {
            if (follow && i == position) {
                listener.onLeave(positionOffset, i, totalCount, leftToRight);
            } else if (follow && i == position + 1) {
                listener.onEnter(positionOffset, i, totalCount, leftToRight);
            } else if (i == currentIndex && !follow) {
                listener.onEnter(1f, i, totalCount, leftToRight);
            } else {
                listener.onLeave(1f, i, totalCount, leftToRight);
            }
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        if (listener == null) {
            return;
        }
        listener.onSelected(position, totalCount);
        deselected.put(position, false);
        for (int i = 0; i < totalCount; i++) {
            if (i != position && !deselected.get(i)) {
                listener.onDeselected(i, totalCount);
                deselected.put(i, true);
            }
        }
    }
}
