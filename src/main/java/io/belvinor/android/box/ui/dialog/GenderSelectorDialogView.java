/*
 * A frame layout that keeps a Lifecycle and a success action for a gender selection dialog.
 * Callers set and read both through plain accessors, and the constructor only forwards context,
 * attributes and style to FrameLayout.
 */
package io.belvinor.android.box.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.Lifecycle;

import function.Action;

@StabilityInferred(parameters = 0)
public final class GenderSelectorDialogView extends FrameLayout {
    public static final int $stable = 0;
    /**
     * Null until set; this class neither observes it nor runs onSuccess itself.
     */
    public Lifecycle lifecycle;
    public Action onSuccess;

    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    public final void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public final Action getOnSuccess() {
        return this.onSuccess;
    }

    public final void setOnSuccess(Action action) {
        this.onSuccess = action;
    }

    public GenderSelectorDialogView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}
