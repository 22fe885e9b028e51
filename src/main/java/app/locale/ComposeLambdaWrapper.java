/*
 * Serves as a Compose restart callback that re-invokes one of four dialog or screen composables
 * with arguments captured at construction. Each constructor fixes kind (0 to 3) and stores its
 * arguments into the shared slots first, second, third, title and selected, in an order specific
 * to that kind. invoke reads the slots back with the matching casts. Every branch passes the
 * composer and the flags with bit 0 set, through updateChangedFlags, and returns Unit.
 */
package app.locale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bluetooth.ui.NewBeeGuideKt;
import app.permission.dialog.PermissionSettingKt;
import app.permission.state.PermissionViewModel;
import app.util3.CommonUtils;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/// Compose content lambda that recomposes one of several screens, selected by
/// [kind], with its captured arguments.
public final class ComposeLambdaWrapper implements Function2 {
    public final int kind;
    public final boolean selected;
    public final Object first;
    public final Object second;
    public final Object third;
    public final String title;
    public final int flags;

    /**
     * Kind 3 maps title, confirm callback, flag, dismiss callback and view model onto title,
     * first, selected, second and third, the layout the default branch reads.
     */
    public ComposeLambdaWrapper(String title, Function0 onConfirm, boolean flag, Function0 onDismiss, PermissionViewModel model, int flags) {
        this.kind = 3;
        this.title = title;
        this.first = onConfirm;
        this.selected = flag;
        this.second = onDismiss;
        this.third = model;
        this.flags = flags;
    }

    /**
     * Kind 1 puts the message in second and the dismiss callback in third, matching the String and
     * Function0 casts in case 1.
     */
    public ComposeLambdaWrapper(boolean flag, Function0 onConfirm, String title, String message, Function0 onDismiss, int flags) {
        this.kind = 1;
        this.selected = flag;
        this.first = onConfirm;
        this.title = title;
        this.second = message;
        this.third = onDismiss;
        this.flags = flags;
    }

    /**
     * Kind 0 puts the list in first and both Function1 callbacks in second and third; value goes
     * into title.
     */
    public ComposeLambdaWrapper(List items, boolean selected, String value, Function1 onConfirm, Function1 onDismiss, int flags) {
        this.kind = 0;
        this.first = items;
        this.selected = selected;
        this.title = value;
        this.second = onConfirm;
        this.third = onDismiss;
        this.flags = flags;
    }

    /**
     * Kind 2 stores value in first, not title, so case 2 reads it back as a String from first.
     */
    public ComposeLambdaWrapper(boolean flag, String title, String value, Function1 onConfirm, Function0 onDismiss, int flags) {
        this.kind = 2;
        this.selected = flag;
        this.title = title;
        this.first = value;
        this.second = onConfirm;
        this.third = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The slots are typed Object, so a constructor whose layout disagrees with its branch
        // would fail here with a ClassCastException.
        switch (kind) {
            case 0: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                int result = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LanguageSettingScreenKt.LanguageSettingScreen((List) first, selected, title,
                        (Function1) second, (Function1) third, c, result);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                int result = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NewBeeGuideKt.MatchingBluetoothDialog(selected, (Function0) first, title,
                        (String) second, (Function0) third, c, result);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                int result = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonUtils.showSimpleInputDialog(selected, title, (String) first,
                        (Function1) second, (Function0) third, c, result);
                return Unit.INSTANCE;
            }
            default: {
                Composer c = (Composer) composer;
                ((Integer) changed).getClass();
                int result = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The trailing 0 is an extra int argument taken only by permissionSetting among
                // the four targets.
                PermissionSettingKt.permissionSetting(title, (Function0) first,
                        selected, (Function0) second, (PermissionViewModel) third, c, result, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
