/*
 * Captures the arguments of one MBTISelector call so that Compose can replay that call as a
 * recomposition callback. The constructor stores ten values plus a changed-flags int. Each invoke
 * takes the Composer and an Integer, sets bit 0 of the stored flags and passes them through
 * updateChangedFlags. It then calls MBTISelector on the stored owner with the same arguments and
 * returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer implements Function2 {
    /**
     * Receiver whose MBTISelector runs on every invoke.
     */
    public final MBTISettingHandler owner;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final kotlin.jvm.functions.Function1 leadingContent;
    public final kotlin.jvm.functions.Function1 trailingContent;
    public final kotlin.jvm.functions.Function1 primaryAction;
    public final kotlin.jvm.functions.Function1 secondaryAction;
    /**
     * Changed-flag bits taken from the constructor's last parameter. They are never modified;
     * invoke ORs a copy with 1.
     */
    public final int addressBarComposeables;

    public ComposeRenderer(MBTISettingHandler receiver, Modifier composable, String filterSelector, String addressFilterVector,
               String SUBTITLE, String hint, kotlin.jvm.functions.Function1 leadingContent, kotlin.jvm.functions.Function1 trailingContent, kotlin.jvm.functions.Function1 primaryAction, kotlin.jvm.functions.Function1 secondaryAction, int changedFlags) {
        this.owner = receiver;
        this.modifier = composable;
        this.title = filterSelector;
        this.subtitle = addressFilterVector;
        this.label = SUBTITLE;
        this.hint = hint;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.addressBarComposeables = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object config) {
        ((Integer) config).getClass();
        int changedFlags;
        // Forces bit 0 on. For example, stored 6 becomes 7, and stored 7 stays 7.
        changedFlags = addressBarComposeables | 1;
        owner.MBTISelector(modifier, title, subtitle, label, hint, leadingContent, trailingContent, primaryAction, secondaryAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
