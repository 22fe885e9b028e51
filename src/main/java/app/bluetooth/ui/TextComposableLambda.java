/*
 * Draws one 14 sp line of the captured string, with kind choosing the color. Kinds 0 and 1 use the
 * light_brown color resource, kind 2 uses the theme's description color, and kinds 3, 4, 5 and
 * every other value use the theme's setting text color. Every branch follows the same steps: skip
 * when Compose allows it; otherwise open a trace section if tracing is on, draw the text and close
 * the section. Theme colors are read from the LocalColors composition local inside a replaceable
 * group whose start and end calls come in pairs.
 */
package app.bluetooth.ui;

import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import theme.ThemeColors;
import theme.ThemeColorsKey;

import com.bradalor.birth.R;

public final class TextComposableLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Values outside 0 to 5 fall into the default branch, which
     * draws like kinds 3 to 5.
     */
    public final int kind;
    /**
     * Every branch passes this string straight to the text composable without changing it.
     */
    public final String text;

    public TextComposableLambda(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // Each branch casts its arguments itself. The Composer cast and the Number cast throw
        // ClassCastException if invoke receives other types.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                // When the low two bits of the flags equal 2, as in 6 (binary 110), and the
                // composer reports that it may skip, the body is skipped and the previous output
                // stays. A value such as 7 gives 3 in those bits, so the text is drawn again.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start and end trace calls are each guarded by isTraceInProgress, so no
                    // trace event is produced when tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1178086288, intValue, -1, "io.belvinor.android.box.ui.bluetooth.compose.CustomTextFieldDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BluetoothHeadset.kt:652)");
                    }
                    // The size is 14 sp in every branch. getSp packs it into the long that Text
                    // takes as its font size.
                    long sp = TextUnitKt.getSp(14);
                    // Reads the light_brown color from resources through the composer. Only kinds
                    // 0 and 1 take their color this way rather than from the theme.
                    long colorResource = ColorResources_androidKt.colorResource(R.color.light_brown, composer, 6);
                    // Only the text, color and size vary between branches. The other arguments,
                    // including the trailing integers, are identical in every case.
                    TextKt.Text__4IGK_g(text, null, colorResource, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 1 repeats kind 0 apart from its trace key and label, so the two draw
            // identically.
            case 1: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-646212776, intValue, -1, "io.belvinor.android.box.ui.compose.SimpleInputDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommonDialog.kt:125)");
                    }
                    long sp = TextUnitKt.getSp(14);
                    long colorResource = ColorResources_androidKt.colorResource(R.color.light_brown, composer, 6);
                    TextKt.Text__4IGK_g(text, null, colorResource, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 2 differs from kinds 0 and 1 in taking its color from the theme instead of from
            // resources.
            case 2: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-381698027, intValue, -1, "io.belvinor.android.box.ui.compose.components.WidgetDescription.<anonymous> (WidgetSetting.kt:220)");
                    }
                    long sp = TextUnitKt.getSp(14);
                    // The theme lookup sits in its own replaceable group. startReplaceableGroup
                    // and endReplaceableGroup must stay balanced, or the composer's group
                    // structure stops matching between compositions.
                    composer.startReplaceableGroup(-943207085);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
                    }
                    // consume returns the ThemeColors supplied for LocalColors at this point in
                    // the tree. The cast fails if that local holds a different type.
                    ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Closes the group opened just before the lookup, after the nested trace
                    // section has ended.
                    composer.endReplaceableGroup();
                    // The description color is used only by this branch.
                    long color = colors.getDescriptionColor();
                    TextKt.Text__4IGK_g(text, null, color, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 3, 4, 5 and the default differ only in their trace keys and labels. All of
            // them draw with settingTextColor.
            case 3: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2116998777, intValue, -1, "io.belvinor.android.box.ui.health.CodeSetting.<anonymous>.<anonymous> (NucleicAcidActivity.kt:481)");
                    }
                    long sp = TextUnitKt.getSp(14);
                    // Same group-wrapped theme lookup as in kind 2; the group key matches across
                    // branches.
                    composer.startReplaceableGroup(-943207085);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
                    }
                    ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceableGroup();
                    // Setting text color, shared by kinds 3 to 5 and the default branch.
                    long color = colors.getSettingTextColor();
                    TextKt.Text__4IGK_g(text, null, color, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-147827202, intValue, -1, "io.belvinor.android.box.ui.health.CodeSetting.<anonymous>.<anonymous> (NucleicAcidActivity.kt:496)");
                    }
                    long sp = TextUnitKt.getSp(14);
                    // Opens the same theme-lookup group; it is closed again before the text is
                    // drawn.
                    composer.startReplaceableGroup(-943207085);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
                    }
                    ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Ends the group, so the Text call below sits outside it.
                    composer.endReplaceableGroup();
                    long color = colors.getSettingTextColor();
                    TextKt.Text__4IGK_g(text, null, color, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kind 5 draws exactly like kinds 3 and 4.
            case 5: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1998739263, intValue, -1, "io.belvinor.android.box.ui.health.CodeSetting.<anonymous>.<anonymous> (NucleicAcidActivity.kt:511)");
                    }
                    long sp = TextUnitKt.getSp(14);
                    // Group opened for the theme read; it is paired with the endReplaceableGroup a
                    // few lines below.
                    composer.startReplaceableGroup(-943207085);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
                    }
                    ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceableGroup();
                    long color = colors.getSettingTextColor();
                    TextKt.Text__4IGK_g(text, null, color, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0 to 5, for example 6 or -1, lands here and draws like kind 3.
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-149661568, intValue, -1, "io.belvinor.android.box.ui.health.CodeSetting.<anonymous>.<anonymous> (NucleicAcidActivity.kt:526)");
                    }
                    long sp = TextUnitKt.getSp(14);
                    // The theme read is grouped here too, so every theme-colored branch has the
                    // same group layout.
                    composer.startReplaceableGroup(-943207085);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
                    }
                    ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Closing the group before Text keeps the text call in the enclosing group.
                    composer.endReplaceableGroup();
                    long color = colors.getSettingTextColor();
                    TextKt.Text__4IGK_g(text, null, color, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returns Unit whether the body was drawn or skipped.
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
