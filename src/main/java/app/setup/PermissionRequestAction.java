/*
 * Runs one of several steps of a permission setup flow, or confirms an app selection, chosen by a
 * type fixed in the constructor. Types 0 to 4 close a bottom sheet and then either show the next
 * permission dialog (background run, autostart or accessibility) with two StateAction callbacks,
 * or skip straight to the second callback. The default type checks an app selection, copies it
 * into the selector state and hands it to a callback. The generic owner, callback and extra fields
 * hold different classes per type and are cast in invoke, so each constructor must pair its type
 * with matching arguments.
 */
package app.setup;

import app.push.core.ToastUtils;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.bradalor.birth.R;

import app.widget4.WidgetHelper;

import app.lifeservice.ui.StateAction;

import app.selector.AppSelectorState;

import app.dialog.BottomSheetPanel;

import app.data.store.PermissionDialogHelper;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestAction implements Function0<Unit> {
    /**
     * Set by the constructors: fixed at 0, 2 or 5, or any value through the six-argument
     * constructor.
     */
    public final int type;
    /**
     * Holds a BottomSheetPanel for types 0 to 4 and an AppSelectorState for the default branch.
     */
    public final Object owner;
    /**
     * For types 1, 3 and 4, false skips the dialog and runs extra directly. Types 0 and 2 pass it
     * through to the dialog helper. In the default branch, true lets an empty selection through.
     */
    public final boolean enabled;
    public final Context context;
    /**
     * Holds a StateAction for types 0 to 4, or otherwise a Function1 that receives the selected
     * apps.
     */
    public final Function callback;
    /**
     * Holds the second StateAction for types 0 to 4, or a nullable SoftwareKeyboardController for
     * the default branch.
     */
    public final Object extra;

    /**
     * Always builds type 2, the autostart dialog step.
     */
    public PermissionRequestAction(BottomSheetPanel bottomSheetPanel, Context context, boolean z, StateAction stateAction, StateAction stateAction2) {
        this.type = 2;
        this.owner = bottomSheetPanel;
        this.context = context;
        this.enabled = z;
        this.callback = stateAction;
        this.extra = stateAction2;
    }

    @Override
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                BottomSheetPanel bottomSheetPanel = (BottomSheetPanel) this.owner;
                StateAction stateAction = (StateAction) this.callback;
                StateAction stateAction2 = (StateAction) this.extra;
                Context context = this.context;
                // The battery-optimization exemption is requested before the panel closes and the
                // background-run dialog opens, with enabled forwarded unchanged.
                WidgetHelper.requestIgnoreBatteryOptimization(context);
                bottomSheetPanel.dismiss();
                PermissionDialogHelper.showBackgroundRunDialog(context, this.enabled, stateAction, stateAction2);
                break;
            case 1:
                BottomSheetPanel bottomSheetPanel2 = (BottomSheetPanel) this.owner;
                StateAction exploreAction = (StateAction) this.callback;
                StateAction exploreAction2 = (StateAction) this.extra;
                bottomSheetPanel2.dismiss();
                boolean z = this.enabled;
                Context context2 = this.context;
                // When disabled, no dialog is shown and the second callback runs at once, so the
                // flow moves on.
                if (z) {
                    PermissionDialogHelper.showBackgroundRunDialog(context2, z, exploreAction, exploreAction2);
                } else {
                    exploreAction2.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                BottomSheetPanel bottomSheetPanel3 = (BottomSheetPanel) this.owner;
                StateAction stateAction3 = (StateAction) this.callback;
                StateAction stateAction4 = (StateAction) this.extra;
                bottomSheetPanel3.dismiss();
                PermissionDialogHelper.showAutostartPermissionDialog(this.context, this.enabled, stateAction3, stateAction4);
                break;
            case 3:
                BottomSheetPanel bottomSheetPanel4 = (BottomSheetPanel) this.owner;
                StateAction exploreAction3 = (StateAction) this.callback;
                StateAction exploreAction4 = (StateAction) this.extra;
                bottomSheetPanel4.dismiss();
                boolean z2 = this.enabled;
                Context context3 = this.context;
                if (z2) {
                    PermissionDialogHelper.showAutostartPermissionDialog(context3, z2, exploreAction3, exploreAction4);
                } else {
                    exploreAction4.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                BottomSheetPanel bottomSheetPanel5 = (BottomSheetPanel) this.owner;
                StateAction exploreAction5 = (StateAction) this.callback;
                StateAction exploreAction6 = (StateAction) this.extra;
                bottomSheetPanel5.dismiss();
                boolean z3 = this.enabled;
                Context context4 = this.context;
                // The accessibility dialog gets no enabled flag, since this call is only reached
                // when enabled is true.
                if (z3) {
                    PermissionDialogHelper.showAccessibilityPermissionDialog(context4, exploreAction5, exploreAction6);
                } else {
                    exploreAction6.invoke();
                }
                return Unit.INSTANCE;
            // Any type other than 0 to 4 lands here and casts owner to AppSelectorState, so a
            // BottomSheetPanel owner with such a type throws ClassCastException.
            default:
                AppSelectorState appSelectorState = (AppSelectorState) this.owner;
                Function1 function1 = (Function1) this.callback;
                SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) this.extra;
                Context context5 = this.context;
                boolean z4 = this.enabled;
                // Example: with enabled false and nothing selected, the toast is shown and the
                // keyboard stays open. With enabled true and nothing selected, the branch still
                // runs and passes an empty selection to the callback.
                if (z4 || !appSelectorState.getSelectedApps().isEmpty()) {
                    SnapshotStateList snapshotStateList = appSelectorState.selectedApps;
                    snapshotStateList.clear();
                    snapshotStateList.addAll(appSelectorState.getSelectedApps());
                    function1.invoke(appSelectorState.getSelectedApps());
                    // The controller may be null; the keyboard is hidden only after a confirmed
                    // selection.
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.hide();
                    }
                } else {
                    String string = context5.getString(R.string.toast_select_at_least_one);
                    ToastUtils.show(string);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always builds type 5, so invoke takes the app-selector branch.
     */
    public PermissionRequestAction(boolean z, AppSelectorState appSelectorState, Context context, Function1 function1, SoftwareKeyboardController softwareKeyboardController) {
        this.type = 5;
        this.enabled = z;
        this.owner = appSelectorState;
        this.context = context;
        this.callback = function1;
        this.extra = softwareKeyboardController;
    }

    /**
     * The caller chooses the type, which must be 0 to 4, since the fields hold BottomSheetPanel
     * and StateAction values that only those branches cast correctly.
     */
    public PermissionRequestAction(BottomSheetPanel bottomSheetPanel, boolean z, Context context, StateAction stateAction, StateAction stateAction2, int i) {
        this.type = i;
        this.owner = bottomSheetPanel;
        this.enabled = z;
        this.context = context;
        this.callback = stateAction;
        this.extra = stateAction2;
    }

    /**
     * Always builds type 0, which requests the battery-optimization exemption before showing the
     * background-run dialog.
     */
    public PermissionRequestAction(Context context, BottomSheetPanel bottomSheetPanel, boolean z, StateAction stateAction, StateAction stateAction2) {
        this.type = 0;
        this.context = context;
        this.owner = bottomSheetPanel;
        this.enabled = z;
        this.callback = stateAction;
        this.extra = stateAction2;
    }
}
