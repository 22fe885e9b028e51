/*
 * Serves as a no-argument click action in one of two modes fixed by the constructor. In mode 0 it
 * shows a toast from a string resource when the permission is reported granted and the flag is
 * set; otherwise it runs the supplied callback. In the other mode it dismisses the bottom-sheet
 * panel. Only when the flag is false does it also forward the index to an optional callback.
 */
package app.permission.dialog;

import android.content.Context;

import com.bradalor.birth.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.dialog.BottomSheetPanel;
import app.push.core.ToastUtils;

public final class PermissionCheckAction implements Function0 {
    // Selects the body of invoke: 0 checks a granted permission, anything else dismisses a panel.
    public final int kind;
    public final boolean flag;
    // A Boolean for kind 0, otherwise a BottomSheetPanel.
    public final Object target;
    // A Context for kind 0, otherwise an Integer.
    public final Object argument;
    // A Function0 for kind 0, otherwise a Function1.
    public final Object callback;

    public PermissionCheckAction(boolean z, BottomSheetPanel bottomSheetPanel, Integer index, Function1 function1) {
        this.kind = 1;
        this.flag = z;
        this.target = bottomSheetPanel;
        this.argument = index;
        this.callback = function1;
    }

    public PermissionCheckAction(Boolean bool, boolean z, Context context, Function0 function0) {
        this.kind = 0;
        this.target = bool;
        this.flag = z;
        this.argument = context;
        this.callback = function0;
    }

    @Override // app.compose.kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean granted = (Boolean) this.target;
                // A null Boolean counts as not granted, so the callback runs. Status true with
                // flag false also runs the callback instead of showing the toast.
                if (granted != null && granted && this.flag) {
                    ToastUtils.show(((Context) this.argument).getString(R.string.text_permission_gained));
                } else {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean z = this.flag;
                Integer num = (Integer) this.argument;
                if (z) {
                    ((BottomSheetPanel) this.target).dismiss();
                } else {
                    ((BottomSheetPanel) this.target).dismiss();
                    // The panel is already dismissed at this point. A null index or a null
                    // callback only skips forwarding the index.
                    if (num != null) {
                        int intValue = num.intValue();
                        Function1 function1 = (Function1) this.callback;
                        if (function1 != null) {
                            function1.invoke(Integer.valueOf(intValue));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
