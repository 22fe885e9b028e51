/*
 * Serves as one restart callback for four different composables, chosen by kind. The constructor
 * stores three untyped arguments and a changed-flags mask, and invoke casts the arguments to the
 * types the chosen composable needs and calls it with the Composer from its first parameter. Kinds
 * 0 and 1 drive the icon replace screen and its application selector, kind 2 drives the folder
 * settings page, and any other value drives the folder sheet layout.
 */
package app.pridero.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.desktop.theme.ThemeInstallViewModel;
import app.folder.coroutine.FolderWidgetViewModel;
import app.selector.AppSelectorState;
import app.widget.store.WidgetViewModel;
import app.widget8.FolderSettingPageKt;
import app.widget8.SheetStateHolder;
import app.widget8.SheetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ComposeRecomposeWrapper implements Function2 {
    /**
     * Selects the branch in invoke, and the meaning of arg0 to arg2 depends on it, so if kind and
     * argument types don't match, the casts throw a ClassCastException.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int changedFlags;

    /**
     * The mask comes before kind in the parameter list, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public ComposeRecomposeWrapper(Object object, Object object2, Object object3, int n, int n2) {
        this.kind = n2;
        this.arg0 = object;
        this.arg1 = object2;
        this.arg2 = object3;
        this.changedFlags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                AppSelectorState appSelectorState = (AppSelectorState) this.arg0;
                SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) this.arg1;
                MutableState mutableState = (MutableState) this.arg2;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // Like every branch, this passes the stored mask with its low bit set through
                // updateChangedFlags, while the Integer parameter is only cast and otherwise
                // ignored.
                ThemeReplaceIconScreenKt.ApplicationSelector(appSelectorState, softwareKeyboardController, mutableState, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            case 1: {
                ThemeInstallViewModel themeInstallViewModel = (ThemeInstallViewModel) this.arg0;
                ThemeInstallIconItem themeInstallIconItem = (ThemeInstallIconItem) this.arg1;
                Function1 function1 = (Function1) this.arg2;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                ThemeReplaceIconScreenKt.ThemeReplaceScreen(themeInstallViewModel, themeInstallIconItem, function1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            case 2: {
                FolderWidgetViewModel folderWidgetViewModel = (FolderWidgetViewModel) this.arg0;
                WidgetViewModel widgetViewModel = (WidgetViewModel) this.arg1;
                Function1 function1 = (Function1) this.arg2;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                FolderSettingPageKt.folderSettingScreen(folderWidgetViewModel, widgetViewModel, function1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            // Reached for kind 3 and for any other value, negatives included, so it needs arg2 to
            // be a SheetStateHolder.
            default: {
                FolderWidgetViewModel folderWidgetViewModel = (FolderWidgetViewModel) this.arg0;
                WidgetViewModel widgetViewModel = (WidgetViewModel) this.arg1;
                SheetStateHolder sheetStateHolder = (SheetStateHolder) this.arg2;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                SheetsKt.FolderSheetLayout(folderWidgetViewModel, widgetViewModel, sheetStateHolder, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
