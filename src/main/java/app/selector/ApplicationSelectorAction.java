/*
 * A click handler for one application entry in the selector. In expanded mode it toggles that app
 * in the state. Otherwise it closes the keyboard, clears the search query and passes the app to
 * onSelect.
 */
package app.selector;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ApplicationSelectorAction implements Function0 {
    public final ApplicationData data;
    public final Function1 onSelect;
    public final SoftwareKeyboardController controller;
    public final boolean expanded;
    public final AppSelectorState state;

    public ApplicationSelectorAction(boolean z, AppSelectorState appSelectorState, ApplicationData applicationData, SoftwareKeyboardController softwareKeyboardController, Function1 function1) {
        this.expanded = z;
        this.state = appSelectorState;
        this.data = applicationData;
        this.controller = softwareKeyboardController;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke() {
        boolean z = this.expanded;
        ApplicationData applicationData = this.data;
        AppSelectorState appSelectorState = this.state;
        if (z) {
            // In this mode the selection stays inside the selector state, and onSelect is not
            // called.
            appSelectorState.toggleApp(applicationData, true);
        } else {
            // The controller may be null, and in that case hiding is skipped.
            SoftwareKeyboardController softwareKeyboardController = this.controller;
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
            // The query is reset before onSelect runs, so the state already holds an empty search
            // when the callback is entered.
            appSelectorState.updateQuery("");
            this.onSelect.invoke(applicationData);
        }
        return Unit.INSTANCE;
    }
}
