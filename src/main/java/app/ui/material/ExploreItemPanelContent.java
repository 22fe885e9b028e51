/*
 * Compose callback with two render targets sharing the same four fields. Branch 0, set by the
 * constructor that takes the modifier first, renders materialPostState. Branch 1, set by the
 * constructor that takes the title first, renders SentenceScreens.DateItem. Each call passes the
 * stored flags, with bit 1 set, through updateChangedFlags.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.pager.sync.SentenceScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExploreItemPanelContent implements Function2 {
    // Chooses which composable is rendered: 0 for the material post state, otherwise the date item.
    public final int branch;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int flags;

    public ExploreItemPanelContent(Modifier modifier, String title, String subtitle, int flags) {
        this.branch = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    /**
     * The body string is stored in subtitle, so title and body reach DateItem as its first and
     * second text arguments.
     */
    public ExploreItemPanelContent(String title, String body, Modifier modifier, int flags) {
        this.branch = 1;
        this.title = title;
        this.subtitle = body;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MaterialKt.materialPostState(this.modifier, this.title, this.subtitle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SentenceScreens.DateItem(this.title, this.subtitle, this.modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
