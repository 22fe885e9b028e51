/*
 * A callback that runs one of two composables with the same modifier, title and handler. flags 0
 * selects AppSearchBar.SearchBar, and any other value selects folderNameEditorSheet.
 */
package app.selector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.widget8.FolderNameEditorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ComposeIconCallback implements Function2 {
    public final int flags;
    /**
     * The changed flags captured at construction, reused each time the composable is run again.
     */
    public final int changed;
    public final Modifier modifier;
    public final Function1 onClick;
    public final String title;

    public ComposeIconCallback(Modifier modifier2, String str, Function1 function1,
                                int i, int i2) {
        this.flags = i2;
        this.modifier = modifier2;
        this.title = str;
        this.onClick = function1;
        this.changed = i;
    }

    private Object invokeSearchBar(Composer composer, Integer num) {
        // Throws NullPointerException if the second argument is null.
        num.getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them, e.g. changed 6
        // becomes 7 before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppSearchBar.SearchBar(this.modifier, this.title, this.onClick, composer,
                updateChangedFlags, 0);
        return Unit.INSTANCE;
    }

    private Object invokeNameEditor(Composer composer, Integer num) {
        num.getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FolderNameEditorKt.folderNameEditorSheet(this.modifier, this.title, this.onClick, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.flags) {
            case 0:
                // The first argument must be a Composer and the second an Integer, or the casts
                // throw.
                return invokeSearchBar((Composer) obj, (Integer) obj2);
            default:
                return invokeNameEditor((Composer) obj, (Integer) obj2);
        }
    }
}
