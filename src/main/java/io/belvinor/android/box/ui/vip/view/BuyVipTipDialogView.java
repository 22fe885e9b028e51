/*
 * A frame-layout view for a VIP purchase tip that only stores a cancel callback and an open
 * callback, each read and replaced through its own getter and setter; this view never calls either
 * itself.
 */
package io.belvinor.android.box.ui.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function0;

@StabilityInferred(parameters = 0)
public final class BuyVipTipDialogView extends FrameLayout {
    public static final int $stable = 0;
    /**
     * Both callbacks stay null until set, so anyone calling them must check first.
     */
    public Function0 onCancel;
    public Function0 onOpen;

    public BuyVipTipDialogView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final Function0 getOnCancel() {
        return this.onCancel;
    }

    public final Function0 getOnOpen() {
        return this.onOpen;
    }

    public final void setOnCancel(Function0 function0) {
        this.onCancel = function0;
    }

    public final void setOnOpen(Function0 function0) {
        this.onOpen = function0;
    }
}
