/*
 * A zero-argument action bound to a widget view model. It either shows the model with a chosen
 * sign action or, for unknown kinds, builds a failure message.
 */
package app.shortcut;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShortcutToolActions implements Function0 {
    public final int kind;
    public final WidgetViewModel viewModel;

    public ShortcutToolActions(WidgetViewModel widgetViewModel, int i) {
        this.kind = i;
        this.viewModel = widgetViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 each make the view model visible before choosing Done, Idle or Active
        // respectively.
        switch (this.kind) {
            case 0:
                this.viewModel.setVisible(true);
                this.viewModel.setSelectedOption(SignActionType.Done);
                break;
            case 1:
                this.viewModel.setVisible(true);
                this.viewModel.setSelectedOption(SignActionType.Idle);
                break;
            case 2:
                this.viewModel.setVisible(true);
                this.viewModel.setSelectedOption(SignActionType.Active);
                break;
            default:
                // Any other kind changes nothing and returns this text, which names the current
                // widget id, instead of Unit.
                return "restore widget appearance from #" + this.viewModel.widgetIdState.getValue() + " failed";
        }
        return Unit.INSTANCE;
    }
}
