/*
 * Replays one of three composable calls, selected by which constructor was used, and stores their
 * differently typed arguments in shared untyped fields. Mode 0 calls InputsKt.BoxInput, mode 1
 * calls PagerPreviewKt.HorizontalPagerPreview and mode 2 calls
 * WidgetSettingScaffoldKtKt.WidgetSettingScaffold. invoke casts each field back to the type its
 * mode stored, so each constructor's field assignments must match the switch branch for that mode.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import app.widget.data.WidgetAppearance;

import java.util.List;

public final class TextFieldComposable implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object first;
    /**
     * Int slot: the BoxInput int in mode 0, the page index in mode 1 and the changed mask in mode
     * 2.
     */
    public final int number;
    public final Object second;
    /**
     * Typed as kotlin.Function so it can hold the Function1 of modes 0 and 1 or the Function2 of
     * mode 2.
     */
    public final kotlin.Function third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Changed mask in modes 0 and 1, which gets bit 0 set before use.
     */
    public final int changed;

    public TextFieldComposable(Modifier modifier, int i, TextFieldValue textFieldValue, kotlin.jvm.functions.Function1 function1, String str, KeyboardOptions keyboardOptions, int i2) {
        this.mode = 0;
        this.first = modifier;
        this.number = i;
        this.second = textFieldValue;
        this.third = function1;
        this.fourth = str;
        this.fifth = keyboardOptions;
        this.changed = i2;
    }

    /**
     * Mode 1 stores text in fourth and name in first; invoke reads them back in that order, so
     * text becomes the first argument of HorizontalPagerPreview and name the second.
     */
    public TextFieldComposable(String text, String name, WidgetAppearance appearance, List widgets, int index, kotlin.jvm.functions.Function1 callback, int i) {
        this.mode = 1;
        this.fourth = text;
        this.first = name;
        this.second = appearance;
        this.fifth = widgets;
        this.number = index;
        this.third = callback;
        this.changed = i;
    }

    /**
     * Mode 2: WidgetSettingScaffold with four content functions. Here number carries the changed flags and
     * changed carries the defaults mask.
     */
    public TextFieldComposable(Modifier modifier, kotlin.jvm.functions.Function2 composeFunction2, kotlin.jvm.functions.Function2 composeFunction22, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function2 composeFunction23, int i, int i2) {
        this.mode = 2;
        this.first = modifier;
        this.second = composeFunction2;
        this.third = composeFunction22;
        this.fourth = function3;
        this.fifth = composeFunction23;
        this.number = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                TextFieldValue textFieldValue = (TextFieldValue) this.second;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.third;
                String str = (String) this.fourth;
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.fifth;
                Composer s = (Composer) p1;
                ((Integer) p2).getClass();
                // With a stored mask of 2, BoxInput receives updateChangedFlags(3) and then a
                // trailing 0.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InputsKt.BoxInput(modifier, this.number, textFieldValue, function1, str, keyboardOptions, s, i, 0);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String type = (String) this.fourth;
                String day = (String) this.first;
                WidgetAppearance appearance = (WidgetAppearance) this.second;
                List style = (List) this.fifth;
                kotlin.jvm.functions.Function1 updates = (kotlin.jvm.functions.Function1) this.third;
                Composer s2 = (Composer) p1;
                ((Integer) p2).intValue();
                // This branch unboxes the Integer with intValue() rather than calling getClass();
                // either way its value is discarded, and only a null or non-Integer argument would
                // throw.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PagerPreviewKt.HorizontalPagerPreview(type, day, appearance, style, this.number, updates, s2, a);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Modifier modifier2 = (Modifier) this.first;
                kotlin.jvm.functions.Function2 composeFunction2 = (kotlin.jvm.functions.Function2) this.second;
                kotlin.jvm.functions.Function2 composeFunction22 = (kotlin.jvm.functions.Function2) this.third;
                kotlin.jvm.functions.Function3 function3 = (kotlin.jvm.functions.Function3) this.fourth;
                kotlin.jvm.functions.Function2 composeFunction23 = (kotlin.jvm.functions.Function2) this.fifth;
                Composer s3 = (Composer) p1;
                ((Integer) p2).getClass();
                // Unlike the other branches, the mask that gets bit 0 set is number, while changed
                // goes out untouched as the last argument.
                WidgetSettingScaffoldKtKt.WidgetSettingScaffold(modifier2, composeFunction2, composeFunction22, function3, composeFunction23, s3, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
