package app.ui.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart body for KeyboardInputItem. It captures every argument so the call can be repeated with
 * the same values.
 */
public final class ComposableActionB implements o0o00oOO.OooO0o0_2 {
    public final boolean flag;
    public final String text1;
    public final String text2;
    public final String text3;
    public final int value;
    public final KeyboardOptions options;
    public final o0o00oOO.OooO0OO_2 onChange;
    public final o0o00oOO.OooO0OO_2 onFocus;
    public final o0o00oOO.OooO00o_2 onClick;
    public final int changed;

    public ComposableActionB(boolean z, String str, String str2, String str3, int i, KeyboardOptions keyboardOptions, o0o00oOO.OooO0OO_2 function1, o0o00oOO.OooO0OO_2 function12, o0o00oOO.OooO00o_2 function0, int i2) {
        this.flag = z;
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
        this.value = i;
        this.options = keyboardOptions;
        this.onChange = function1;
        this.onFocus = function12;
        this.onClick = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer s = (Composer) a;
        ((Integer) b).getClass();
        // OR-ing in 1 sets the lowest bit of the captured flags before they are adjusted for the
        // restarted call.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ArrayFirstKt.KeyboardInputItem(this.flag, this.text1, this.text2, this.text3, this.value, this.options, this.onChange, this.onFocus, this.onClick, s, a2);
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
