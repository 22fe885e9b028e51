/*
 * Runs a follow-up action directly when a flag is set, and otherwise shows a permission dialog
 * whose result is handled by a PermissionResultAction built from the same context and callback.
 */
package app.bluetooth.ui;

import android.content.Context;

import app.data.store.PermissionDialogHelper;

public final class DeferredNavigation implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    /**
     * When true, the dialog is skipped and f$4 runs at once; f$1 and f$2 are then not used.
     */
    public final boolean f$3;
    public final kotlin.jvm.functions.Function0 f$4;
    public final Context f$1;
    public final kotlin.jvm.functions.Function1 f$2;

    public DeferredNavigation(boolean z, kotlin.jvm.functions.Function0 function0, Context context, kotlin.jvm.functions.Function1 function1, int i) {
        this.$r8$classId = i;
        this.f$3 = z;
        this.f$4 = function0;
        this.f$1 = context;
        this.f$2 = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                if (this.f$3) {
                    this.f$4.invoke();
                } else {
                    Context context = this.f$1;
                    kotlin.jvm.functions.Function1 function1 = this.f$2;
                    // Case 0 builds the result action with selector 1, and the default case builds
                    // it with selector 0, so the two selectors are crossed here.
                    PermissionDialogHelper.show(context, new PermissionResultAction(context, function1, 1));
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.f$3) {
                    this.f$4.invoke();
                } else {
                    Context context = this.f$1;
                    kotlin.jvm.functions.Function1 function1 = this.f$2;
                    PermissionDialogHelper.show(context, new PermissionResultAction(context, function1, 0));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
