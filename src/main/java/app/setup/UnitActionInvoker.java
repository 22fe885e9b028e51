/*
 * Closes a bottom sheet when invoked and returns Unit. Every type calls the panel's own dismiss
 * except type 21, which goes through PermissionDialogHelper.dismissSafely. The type has no other
 * effect.
 */
package app.setup;

import android.content.Context;

import kotlin.Unit;

import app.data.store.PermissionDialogHelper;

import app.dialog.BottomSheetPanel;

import kotlin.jvm.functions.Function0;

public final class UnitActionInvoker implements Function0<Unit> {
    /**
     * Only the value 21 changes behaviour. All other values, including negatives and values above
     * 27, dismiss directly.
     */
    public final int type;
    /**
     * Every branch except 21 calls dismiss on this directly, so it must not be null for those
     * types.
     */
    public final BottomSheetPanel panel;

    public UnitActionInvoker(BottomSheetPanel bottomSheetPanel, int i) {
        this.type = i;
        this.panel = bottomSheetPanel;
    }

    @Override
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                this.panel.dismiss();
                break;
            case 1:
                this.panel.dismiss();
                break;
            case 2:
                this.panel.dismiss();
                break;
            case 3:
                this.panel.dismiss();
                break;
            case 4:
                this.panel.dismiss();
                break;
            case 5:
                this.panel.dismiss();
                break;
            case 6:
                this.panel.dismiss();
                break;
            case 7:
                this.panel.dismiss();
                break;
            case 8:
                this.panel.dismiss();
                break;
            case 9:
                this.panel.dismiss();
                break;
            case 10:
                this.panel.dismiss();
                break;
            case 11:
                this.panel.dismiss();
                break;
            case 12:
                this.panel.dismiss();
                break;
            case 13:
                this.panel.dismiss();
                break;
            case 14:
                this.panel.dismiss();
                break;
            case 15:
                this.panel.dismiss();
                break;
            case 16:
                this.panel.dismiss();
                break;
            case 17:
                this.panel.dismiss();
                break;
            case 18:
                this.panel.dismiss();
                break;
            case 19:
                this.panel.dismiss();
                break;
            case 20:
                this.panel.dismiss();
                break;
            // The only branch that routes through the helper instead of calling dismiss itself.
            case 21:
                PermissionDialogHelper.dismissSafely(this.panel);
                break;
            case 22:
                this.panel.dismiss();
                break;
            case 23:
                this.panel.dismiss();
                break;
            case 24:
                this.panel.dismiss();
                break;
            case 25:
                this.panel.dismiss();
                break;
            case 26:
                this.panel.dismiss();
                break;
            case 27:
                this.panel.dismiss();
                break;
            // Covers every type outside 0 to 27 with the same direct dismissal.
            default:
                this.panel.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Yields the same behaviour as the two-argument constructor for the same panel and type.
     */
    public UnitActionInvoker(BottomSheetPanel bottomSheetPanel, Context context, int i) {
        this.type = i;
        this.panel = bottomSheetPanel;
    }
}
