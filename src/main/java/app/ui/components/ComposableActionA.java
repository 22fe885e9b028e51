/*
 * Implements Function2 so it can be handed back as a composable body: given a Composer and an
 * Integer, it calls SignEditorItemsKt.WidgetTitleItem with the seven stored values in their
 * constructor order and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart body for WidgetTitleItem (SignEditorItems.kt). It captures every argument so the call can be repeated unchanged.
 */
public final class ComposableActionA implements kotlin.jvm.functions.Function2 {
    public final boolean flag;
    public final String text1;
    public final String text2;
    public final String text3;
    public final int value;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Changed mask of the first call, kept raw and adjusted only when invoke runs.
     */
    public final int changed;

    public ComposableActionA(boolean z, String str, String str2, String str3, int i, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i2) {
        this.flag = z;
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
        this.value = i;
        this.onChange = function1;
        this.onClick = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer s = (Composer) a;
        ((Integer) b).getClass();
        // Sets bit 0, which Compose reads as the forced flag, before updateChangedFlags, so a
        // stored mask of 6 goes in as 7.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SignEditorItemsKt.WidgetTitleItem(this.flag, this.text1, this.text2, this.text3, this.value, this.onChange, this.onClick, s, a2);
        return kotlin.Unit.INSTANCE;
    }
}
