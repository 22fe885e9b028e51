/*
 * A frame layout for a widget-add purchase dialog that keeps three caller-supplied actions:
 * cancel, process and go-VIP. Its accessors only store and return them, and the constructor
 * forwards its arguments to FrameLayout unchanged.
 */
package io.belvinor.android.box.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import function.Action;

@StabilityInferred(parameters = 0)
public final class WidgetAddPurchaseDialogViewForHuawei extends FrameLayout {
    public static final int $stable = 0;
    /**
     * Each of the three actions starts null and is never called from within this class, so whoever
     * shows the dialog must set and run them.
     */
    public Action onCancel;
    public Action onGoVip;
    public Action onProcess;

    public final Action getOnCancel() {
        return this.onCancel;
    }

    public final void setOnCancel(Action action) {
        this.onCancel = action;
    }

    public final Action getOnProcess() {
        return this.onProcess;
    }

    public final void setOnProcess(Action action) {
        this.onProcess = action;
    }

    public final Action getOnGoVip() {
        return this.onGoVip;
    }

    public final void setOnGoVip(Action action) {
        this.onGoVip = action;
    }

    public WidgetAddPurchaseDialogViewForHuawei(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}
