package app.ui.components;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Compose's runtime, layout and resource functions in the compiled forms that the decompiled Kotlin of
 * BackgroundOptionsContent, WealthGodSettingContent, InputDialogContent and the shortcut tool's WidgetSettingContent call
 * through their file classes: Kotlin source can name neither those classes nor Compose's internal members (such as the
 * layout scope instances), Java can.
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

    public static final BoxScope BoxScopeInstance = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
    public static final ColumnScope ColumnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
    public static final RowScope RowScopeInstance = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;

    public static Painter painterResource(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static ScrollState rememberScrollState(int initial, Composer composer, int changed, int defaults) {
        return ScrollKt.rememberScrollState(initial, composer, changed, defaults);
    }

    public static void Spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }

    public static Modifier windowInsetsPadding(Modifier modifier, WindowInsets insets) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }

    public static WindowInsets getStatusBars(WindowInsets.Companion companion, Composer composer, int changed) {
        return WindowInsets_androidKt.getStatusBars(companion, composer, changed);
    }

    /** colorResource's compiled form: the colour packed as Compose's Color value. */
    public static long colorResource(int id, Composer composer, int changed) {
        return ColorResources_androidKt.colorResource(id, composer, changed);
    }

    /** collectAsState of a StateFlow; bit 0 of {@code defaults} gives the empty coroutine context. */
    public static State collectAsState(StateFlow flow, CoroutineContext context, Composer composer, int changed, int defaults) {
        return SnapshotStateKt.collectAsState(flow, context, composer, changed, defaults);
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
