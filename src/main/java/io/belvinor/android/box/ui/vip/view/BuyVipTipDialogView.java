package io.belvinor.android.box.ui.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import function.Callback;

@StabilityInferred(parameters = 0)
public final class BuyVipTipDialogView extends FrameLayout {
    public static final int $stable = 0;
    /**
     * Both callbacks start null and nothing in this class invokes them, so whoever reads them
     * through the getters must handle null.
     */
    public Callback onCancel;
    public Callback onOpen;

    public BuyVipTipDialogView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final Callback getOnCancel() {
        return this.onCancel;
    }

    public final Callback getOnOpen() {
        return this.onOpen;
    }

    public final void setOnCancel(Callback function0) {
        this.onCancel = function0;
    }

    public final void setOnOpen(Callback function0) {
        this.onOpen = function0;
    }
}
