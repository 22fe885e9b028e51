/*
 * A flow collector bound to a widget view model. Depending on kind, it stores emitted numbers into
 * styleState or emitted booleans into visibility.
 */
package app.shortcut;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowCollector implements FlowCollector {
    public final int kind;
    public final WidgetViewModel viewModel;

    public StateFlowCollector(WidgetViewModel widgetViewModel, int i) {
        this.kind = i;
        this.viewModel = widgetViewModel;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) object).intValue();
                MutableStateFlow mutableStateFlow = this.viewModel.styleState;
                Object value;
                // The read-then-compareAndSet loop retries until no other writer changed
                // styleState in between, so the emitted int always ends up stored.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, intValue));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 expects a Boolean, and any other type fails the cast.
                this.viewModel.setVisible(((Boolean) object).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
