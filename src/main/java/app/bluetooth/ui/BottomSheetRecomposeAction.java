/*
 * Replays one of two composable calls, using arguments captured at construction, so it can serve
 * as a recompose callback. The constructor that is used sets $r8$classId: the first stores
 * BluetoothWidget's arguments and sets 0, and the second stores AppSelectorSheet's arguments and
 * sets 1. Both modes share the same fields, so a field's name does not say what it holds. invoke
 * casts each field back to the type its constructor stored, and both modes return Unit.
 */
package app.bluetooth.ui;

import android.graphics.Bitmap;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.selector.AppSelectorState;
import app.selector.ModalBottomSheetKt2;

import java.util.List;

public final class BottomSheetRecomposeAction implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $r8$classId;
    public final boolean $assistantInterceptText;
    public final boolean $assistantReadNotificationEnabled;
    public final Object $gifBytes;
    public final Object $onClick;
    public final kotlin.jvm.functions.Function1 $onDismiss;
    public final Object $sheetState;
    public final Object $targetBitmap;

    /**
     * Mode 0 stores the Modifier in $onClick, the Bitmap in $targetBitmap, the List in $gifBytes
     * and the Function0 in $sheetState. Here i is an ordinary argument, and i2 is the
     * changed-flags value.
     */
    public BottomSheetRecomposeAction(Modifier modifier, Bitmap bitmap, boolean z, List list, int i, boolean z2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i2) {
        this.$r8$classId = 0;
        this.$onClick = modifier;
        this.$targetBitmap = bitmap;
        this.$assistantInterceptText = z;
        this.$gifBytes = list;
        this.$$changed = i;
        this.$assistantReadNotificationEnabled = z2;
        this.$onDismiss = function1;
        this.$sheetState = function0;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Modifier modifier = (Modifier) this.$onClick;
                Bitmap bitmap = (Bitmap) this.$targetBitmap;
                List list = (List) this.$gifBytes;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.$sheetState;
                Composer composer = (Composer) obj;
                boolean z = this.$assistantInterceptText;
                // In this mode $$changed is a plain argument to BluetoothWidget, while $$changed1
                // carries the changed flags, with the lowest bit forced on.
                int i = this.$$changed;
                BluetoothWidgetKt.BluetoothWidget(modifier, bitmap, z, list, i, this.$assistantReadNotificationEnabled, this.$onDismiss, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1));
                break;
            // Any id other than 0 lands here, and the only other id any constructor sets is 1.
            default:
                Composer composer2 = (Composer) obj;
                // In this mode $$changed carries the flags, with the lowest bit forced on, and
                // $$changed1 is passed through untouched as the last argument.
                ModalBottomSheetKt2.AppSelectorSheet((String) this.$onClick, (AppSelectorState) this.$targetBitmap, this.$onDismiss, (kotlin.jvm.functions.Function1) this.$gifBytes, this.$assistantInterceptText, this.$assistantReadNotificationEnabled, (ModalBottomSheetState) this.$sheetState, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                break;
        }
        Object obj3 = kotlin.Unit.INSTANCE;
        return obj3;
    }

    /**
     * Mode 1 stores the String in $onClick, the AppSelectorState in $targetBitmap, the second
     * Function1 in $gifBytes and the ModalBottomSheetState in $sheetState. The two ints keep their
     * order.
     */
    public BottomSheetRecomposeAction(String str, AppSelectorState appSelectorState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, boolean z, boolean z2, ModalBottomSheetState modalBottomSheetState, int i, int i2) {
        this.$r8$classId = 1;
        this.$onClick = str;
        this.$targetBitmap = appSelectorState;
        this.$onDismiss = function1;
        this.$gifBytes = function12;
        this.$assistantInterceptText = z;
        this.$assistantReadNotificationEnabled = z2;
        this.$sheetState = modalBottomSheetState;
        this.$$changed = i;
        this.$$changed1 = i2;
    }
}
