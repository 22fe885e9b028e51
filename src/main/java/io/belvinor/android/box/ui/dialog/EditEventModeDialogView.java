/*
 * A linear layout that holds two caller-supplied actions, one for the negative and one for the
 * positive choice of an event-mode dialog. The class only stores them behind getters and setters,
 * and its constructor passes its arguments straight to LinearLayout.
 */
package io.belvinor.android.box.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import function.Action;

@StabilityInferred(parameters = 0)
public final class EditEventModeDialogView extends LinearLayout {
    public static final int $stable = 0;
    /**
     * Null until a caller sets it; nothing in this class invokes either action.
     */
    public Action onNegative;
    public Action onPositive;

    public final Action getOnNegative() {
        return this.onNegative;
    }

    public final void setOnNegative(Action action) {
        this.onNegative = action;
    }

    public final Action getOnPositive() {
        return this.onPositive;
    }

    public final void setOnPositive(Action action) {
        this.onPositive = action;
    }

    public EditEventModeDialogView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}
