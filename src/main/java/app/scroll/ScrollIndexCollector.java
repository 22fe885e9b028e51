/*
 * Flow collector for a PagerState2 whose mode decides how each emitted value is used.
 */
package app.scroll;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.flow.FlowCollector;

public final class ScrollIndexCollector implements FlowCollector {
    public final int mode;
    public final PagerState2 owner;

    public ScrollIndexCollector(PagerState2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A nonzero mode ignores the emitted value. It copies the index from currentItemInfo into
        // the current index, but only when an item exists and its index differs.
        if (mode != 0) {
            Integer number = (Integer) value;
            PagerState2 state = owner;
            LazyListItemInfo info = state.currentItemInfo();
            if (info != null) {
                int index = info.getIndex();
                if (index != state.getCurrentIndex()) {
                    state.currentIndexState.setValue(index);
                }
            }
        } else {
            // Mode 0 expects a Boolean, so any other value type fails this cast.
            boolean isScrolling = ((Boolean) value).booleanValue();
            // The pending target is cleared once scrolling has stopped.
            if (!isScrolling) {
                owner.pendingTarget.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
