/*
 * Wraps a callback and a bottom sheet so that invoking it both closes the panel and runs the
 * callback, in an order and style chosen by the type. Types 0 and 1 run the callback and then
 * close through PermissionDialogHelper.dismissSafely. Types 3, 4 and 9 run the callback and then
 * dismiss. Types 5, 8 and any unlisted type dismiss first and then run the callback. Type 7 also
 * records the install-apps permission flag between the two steps.
 */
package app.setup;

import kotlin.Unit;

import app.data.store.PermissionDialogHelper;

import app.lanvino.PreferenceKeys;

import app.dialog.BottomSheetPanel;

import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0<Unit> {
    public final int type;
    public final BottomSheetPanel panel;
    /**
     * May be null only for types 2 and 6, which check it; every other type calls it directly and
     * would throw NullPointerException.
     */
    public final Function0 action;

    public SequentialAction(BottomSheetPanel bottomSheetPanel, Function0 function0, int i) {
        this.type = i;
        this.panel = bottomSheetPanel;
        this.action = function0;
    }

    @Override
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                this.action.invoke();
                PermissionDialogHelper.dismissSafely(this.panel);
                break;
            case 1:
                this.action.invoke();
                PermissionDialogHelper.dismissSafely(this.panel);
                break;
            case 2:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                this.panel.dismiss();
                break;
            case 3:
                this.action.invoke();
                this.panel.dismiss();
                break;
            case 4:
                this.action.invoke();
                this.panel.dismiss();
                break;
            case 5:
                this.panel.dismiss();
                this.action.invoke();
                break;
            case 6:
                Function0 function02 = this.action;
                if (function02 != null) {
                    function02.invoke();
                }
                this.panel.dismiss();
                break;
            case 7:
                this.panel.dismiss();
                // The flag is written after dismissal and before the callback, so it is already
                // set by the time the callback runs.
                PreferenceKeys.installAppsPermission.write(Boolean.TRUE);
                this.action.invoke();
                break;
            case 8:
                this.panel.dismiss();
                this.action.invoke();
                break;
            case 9:
                this.action.invoke();
                this.panel.dismiss();
                break;
            default:
                this.panel.dismiss();
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills the same fields as the other constructor, with the first two arguments in swapped
     * order.
     */
    public SequentialAction(Function0 function0, BottomSheetPanel bottomSheetPanel, int i) {
        this.type = i;
        this.action = function0;
        this.panel = bottomSheetPanel;
    }
}
