/*
 * Serves as a two-argument callback that Compose can call to re-run one of four text composables.
 * The constructor captures a string, a flags word and a selector. invoke casts its first argument
 * to a Composer and picks the composable by kind: 0, 1, 2, or anything else. It passes the
 * captured string, the composer, and the flags with bit 0 set run through updateChangedFlags, then
 * returns Unit.
 */
package app.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lifeservice.ui.PyramidWithdrawUiKt;
import app.shortcut.ShortcutToolKt;
import app.sharemusic.ShareMusicPersonalKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/// Recomposes one of several text composables, selected by [kind], with the captured text.
public final class BroadcastAction implements Function2 {
    public final int kind;
    public final String tag;
    /**
     * The caller's changed-bit mask; every branch ORs in 1 before handing it to
     * updateChangedFlags.
     */
    public final int flags;

    public BroadcastAction(String tag, int flags, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object content, Object id) {
        // Only 0, 1 and 2 have their own cases, so any other value falls to the default branch;
        // kind 7, for example, renders shareMusicDateItem.
        switch (kind) {
            case 0: {
                ((Integer) id).intValue();
                Composer s = (Composer) content;
                DebugTextKt.DebugText(tag, s, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            case 1: {
                ((Integer) id).intValue();
                Composer s = (Composer) content;
                PyramidWithdrawUiKt.customTipsText(tag, s, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            case 2: {
                ((Integer) id).intValue();
                Composer s = (Composer) content;
                ShortcutToolKt.ShortcutSelectedText(tag, s, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            default: {
                ((Integer) id).intValue();
                Composer s = (Composer) content;
                ShareMusicPersonalKt.shareMusicDateItem(tag, s, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
