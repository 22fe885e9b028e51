/*
 * Turns an id into one write on the WidgetViewModel it shares with its creator. Ids 0 and 1 set
 * selectedTab to forecast or live, 2 and 3 switch isWidgetEnabled on or off, and 4 sets
 * isDefaultWidget to true.
 */
package app.cache.debug;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class WeatherResetAction implements Function0 {
    public final int id;
    public final WidgetViewModel viewModel;

    public WeatherResetAction(WidgetViewModel widgetViewModel, int i) {
        this.id = i;
        this.viewModel = widgetViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.viewModel.selectedTab.setValue("forecast");
                return Unit.INSTANCE;
            case 1:
                this.viewModel.selectedTab.setValue("live");
                return Unit.INSTANCE;
            case 2:
                this.viewModel.isWidgetEnabled.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.isWidgetEnabled.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.isDefaultWidget.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any id other than 0 to 4 also sets isDefaultWidget to true, so it acts exactly like
            // id 4.
            default:
                this.viewModel.isDefaultWidget.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
