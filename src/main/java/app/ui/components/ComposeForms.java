package app.ui.components;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Compose's runtime, layout and resource functions in the compiled forms that the decompiled Kotlin of
 * BackgroundOptionsContent and InputDialogContent call through their file classes: Kotlin source can name neither those classes nor
 * Compose's internal members, Java can.
 */
public final class ComposeForms {
    private ComposeForms() {
    }

    public static int getCurrentCompositeKeyHash(Composer composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    public static Object modifierMaterializerOf(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    public static String stringResource(int id, Composer composer, int changed) {
        return StringResources_androidKt.stringResource(id, composer, changed);
    }

    /** colorResource's compiled form: the colour packed as Compose's Color value. */
    public static long colorResource(int id, Composer composer, int changed) {
        return ColorResources_androidKt.colorResource(id, composer, changed);
    }

    /** Updater's constructor: an updater is its composer. */
    public static Composer constructor_impl(Composer composer) {
        return composer;
    }

    /** ComposeUiNode's companion (internal to Kotlin callers) as the decompiled code reads it: its node constructor. */
    public static final class UiNode {
        public static final UiNode Companion = new UiNode();
        public final Function0 Constructor = ComposeUiNode.Companion.getConstructor();
    }
}
