/*
 * Confirms the icon editor's choices. When invoked, it hides the soft keyboard and builds a copy
 * of the icon item with the entered text, the picked application and the chosen string. It then
 * hands that copy to the callback, leaving the item itself unchanged.
 */
package app.pridero.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;

import app.selector.AppSelectorState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;
import kotlin.Unit;

public final class ConfirmSelectionAction implements Function0 {
    public final SoftwareKeyboardController arg2;
    public final AppSelectorState arg5;
    public final ThemeInstallIconItem arg0;
    public final Function1 arg1;
    public final MutableState arg4;
    public final MutableState arg3;

    public ConfirmSelectionAction(SoftwareKeyboardController softwareKeyboardController, AppSelectorState appSelectorState, ThemeInstallIconItem themeInstallIconItem, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.arg2 = softwareKeyboardController;
        this.arg5 = appSelectorState;
        this.arg0 = themeInstallIconItem;
        this.arg1 = function1;
        this.arg4 = mutableState;
        this.arg3 = mutableState2;
    }

    @Override
    public final Object invoke() {
        SoftwareKeyboardController softwareKeyboardController = this.arg2;
        // The keyboard controller may be null, in which case hiding is skipped and the rest still
        // runs.
        if (softwareKeyboardController != null) {
            softwareKeyboardController.hide();
        }
        // Only the first selected app counts: with several selected, the rest are ignored, and
        // with none this is null.
        ApplicationData selected = (ApplicationData) CollectionsKt.firstOrNull(this.arg5.getSelectedApps());
        ThemeInstallIconItem item = this.arg0;
        // Keep the current application when nothing is selected
        ApplicationData application = selected == null ? item.getApplication() : selected;
        // Despite the field names, arg4 must hold a TextFieldValue and arg3 a String, or these
        // casts throw; every other field is copied from the item.
        ThemeInstallIconItem updated = item.copy(item.getId(), item.getBase64Image(), ((TextFieldValue) this.arg4.getValue()).getText(), application, item.isSelected(), item.getOriginalData(),
                (String) this.arg3.getValue());
        this.arg1.invoke(updated);
        return Unit.INSTANCE;
    }
}
