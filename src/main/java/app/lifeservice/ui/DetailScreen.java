package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Java entry points of the life-service (pyramid) settings screen in the argument order its Java
 * lambdas and restart lambdas use; each forwards to the composable in PyramidSettingScreen.kt.
 */
public final class DetailScreen {
    private DetailScreen() {
    }

    /** The whole settings screen (PyramidSettingSingleton passes a null modifier). */
    public static void DetailContent(Modifier modifier, Composer composer, int changed) {
        PyramidSettingScreenKt.PyramidSetting(modifier, composer, changed);
    }

    /** Restart form of {@link #DetailContent} (ComposableDispatchLambda id 3). */
    public static void detailContent(Modifier modifier, Composer composer, int changed) {
        PyramidSettingScreenKt.PyramidSetting(modifier, composer, changed);
    }

    /** One card of the screen holding the given content (ContentSwitchLambda kind 8 restarts it). */
    public static void Content(Modifier modifier, Function2 content, Composer composer, int changed) {
        PyramidSettingScreenKt.PyramidSettingSection(modifier, content, composer, changed);
    }

    /** The life-service switch; onCheckedChange gets (checked, switch view). */
    public static void SwitchButton(int changed, Composer composer, Modifier modifier, Function2 onCheckedChange, boolean checked) {
        PyramidSettingScreenKt.PyramidSwitch(modifier, onCheckedChange, checked, composer, changed);
    }
}
