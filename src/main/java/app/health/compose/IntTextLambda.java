/*
 * Draws a small rounded label whose text is built from the stored int, as the body of a Compose
 * lambda that takes a Composer and change flags. If the flags report no change and the composer
 * allows skipping, it skips the whole body. Otherwise it reads the theme text colour from a
 * composition local and renders Text at 12sp over a colorPrimary background.
 */
package app.health.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.material3.OooO00o_2;

import com.bradalor.birth.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.ThemeColors;
import theme.ThemeColorsKey;

public final class IntTextLambda implements Function2 {
    /**
     * The only captured input, so it alone decides what the label says.
     */
    public final int value;

    public IntTextLambda(int i) {
        value = i;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        Composer composer = (Composer) composeObj;
        int changed = ((Number) changedObj).intValue();
        // Nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-522416912, changed, -1, "io.belvinor.android.box.ui.health.TimeSetting.<anonymous>.<anonymous> (NucleicAcidActivity.kt:446)");
            }
            // OooO00o_2.suffixed combines the stored number with the fixed suffix, and the result
            // is the whole label text.
            String text = OooO00o_2.suffixed(value, "小时");
            long fontSize = TextUnitKt.getSp(12);
            // This group must be closed by the matching endReplaceableGroup below before Text
            // runs, or the composer's group stack stays unbalanced.
            composer.startReplaceableGroup(-943207085);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            long textColor = colors.getTextColor();
            // The background comes before the padding, so the colorPrimary fill with 5dp rounded
            // corners also covers the 6dp horizontal and 3dp vertical padding.
            Modifier modifier = PaddingKt.padding_VpY3zN4(BackgroundKt.background_bw27NRU(Modifier.Companion_2, ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 6), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(5))), Dp.constructor_impl(6), Dp.constructor_impl(3));
            // The default mask 131056 is 0x1FFF0, with bits 4 through 16 set, so every argument
            // after fontSize takes Text's own default.
            TextKt.Text__4IGK_g(text, modifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
