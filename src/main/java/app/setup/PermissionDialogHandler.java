/*
 * Permission-result callback that runs the stored action once the needed permission is granted,
 * and otherwise shows a denial toast. The toast text is read through the context of the stored
 * dialog view, so that view must have a context when invoke is called. Every path returns Unit.
 */
package app.setup;

import com.bradalor.birth.R;

import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView;

import core.locator.Permission;
import core.locator.Permissions;

import app.push.core.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Handles a permission callback. Type 0 expects a single Permission; every other type expects a
 * Permissions. Any other argument throws ClassCastException.
 */
public final class PermissionDialogHandler implements Function1 {
    /**
     * 0 selects the single-permission camera branch; any other value selects the multi-permission
     * file branch.
     */
    public final int type;
    public final Function0 action;
    public final BackgroundPermissionDialogView dialogView;

    public PermissionDialogHandler(Function0 function0, BackgroundPermissionDialogView backgroundPermissionDialogView, int i) {
        this.type = i;
        this.action = function0;
        this.dialogView = backgroundPermissionDialogView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Function0 function0 = this.action;
        BackgroundPermissionDialogView backgroundPermissionDialogView = this.dialogView;
        switch (i) {
            case 0:
                // Only a granted result runs the action; a denied one leaves it unrun and tells
                // the user.
                if (((Permission) obj).getGranted()) {
                    function0.invoke();
                } else {
                    String string = backgroundPermissionDialogView.getContext().getString(R.string.toast_camera_permission_not_grant);
                    ToastUtils.show(string);
                }
                break;
            default:
                Permissions permissionResult = (Permissions) obj;
                // Any single denied permission in the set blocks the action.
                if (!permissionResult.isAllGranted()) {
                    // Both outcomes of this check show the same file-permission toast and return
                    // before the action, so a permanently denied request ends the same way as an
                    // ordinary denial.
                    if (permissionResult.hasNeverAsk()) {
                        String string2 = backgroundPermissionDialogView.getContext().getString(R.string.toast_file_permission_not_grant);
                        ToastUtils.show(string2);
                        return Unit.INSTANCE;
                    }
                    String string3 = backgroundPermissionDialogView.getContext().getString(R.string.toast_file_permission_not_grant);
                    ToastUtils.show(string3);
                    return Unit.INSTANCE;
                }
                // Reached only when every permission in the result is granted.
                function0.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
