/*
 * Replays one of two permission composables with a Composer. Kind 0 re-invokes
 * backgroundPermission with a MutableState, and any other kind re-invokes necessityPermission with
 * an action. Each constructor fixes kind and takes its parameters in its own order. The two
 * boolean fields feed the callees' boolean arguments in the order they are stored.
 */
package app.permission.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.permission.state.PermissionViewModel;

public final class PermissionStateContent implements Function2 {
    // Selects the body of invoke: 0 renders the background permission, anything else the necessity permission.
    public final int kind;
    public final PermissionViewModel viewModel;
    public final String type;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    // A MutableState for kind 0, otherwise a Function0 action.
    public final Object stateOrAction;
    public final int changed;

    public PermissionStateContent(PermissionViewModel permissionViewModel, String str, boolean z, boolean z2, Function0 action, int i) {
        this.kind = 1;
        this.viewModel = permissionViewModel;
        this.type = str;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.stateOrAction = action;
        this.changed = i;
    }

    public PermissionStateContent(boolean z, MutableState mutableState, boolean z2, PermissionViewModel permissionViewModel, String str, int i) {
        this.kind = 0;
        this.primaryFlag = z;
        this.stateOrAction = mutableState;
        this.secondaryFlag = z2;
        this.viewModel = permissionViewModel;
        this.type = str;
        this.changed = i;
    }

    @Override // app.compose.kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The trailing 0 is an extra int argument that backgroundPermission takes after
                // the changed mask; the other branch has no such argument.
                PermissionSettingKt.backgroundPermission(this.primaryFlag, (MutableState) this.stateOrAction, this.secondaryFlag, this.viewModel, this.type, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            default:
                // The Function0 cast holds only for objects built by the kind-1 constructor. As in
                // the other branch, changed gets bit 0 set and passes through updateChangedFlags.
                PermissionSettingKt.necessityPermission(this.viewModel, this.type, this.primaryFlag, this.secondaryFlag, (Function0) this.stateOrAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
