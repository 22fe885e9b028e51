package app.viewmodel.collect;

import kotlin.coroutines.Continuation;
import app.coroutine.BaseSuspendLambda;
import app.errors.AppUtils;
import app.flow.MutableValueFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.navigation.CommonUtils;
import app.scope.ScopeHandle;
import app.widget.dao.JalteRioDaoImpl;
import app.widget.dao.PhotoWidgetEntityDao;
import app.widget.data.JalteRioDbData;

/**
 * Loads the stored row for the current widget id and copies its fields into the view model's
 * state.
 */
public final class SuspendListCollector extends BaseSuspendLambda implements Function2 {


    public SuspendListCollector(ExploreWidgetViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModel;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // Each start gets a fresh instance tied to the same view model.
        return new SuspendListCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SuspendListCollector) create((ScopeHandle) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any work.
        AppUtils.throwOnFailure(result);
        ExploreWidgetViewModel owner = this.owner;
        PhotoWidgetEntityDao dao = owner.widgetDao;
        // The id is read once; a change during this run is not seen.
        int widgetId = ((Number) ((MutableValueFlow) owner.widgetIdFlow.delegate).getValue()).intValue();
        JalteRioDbData data = ((JalteRioDaoImpl) dao).getById(widgetId);
        // With no stored row, every state keeps its value.
        if (data != null) {
            // Each loop retries until the stored value is replaced atomically
            int selectedStyle = data.selectedStyle;
            MutableValueFlow columnState = owner.columnState;
            Object previousValue;
            Object newValue;
            do {
                previousValue = newValue = columnState.getValue();
            } while (!CommonUtils.matchesValue((Number) newValue, selectedStyle, columnState, previousValue));

            // The theme goes into rowState with the same retry.
            int selectedTheme = data.selectedTheme;
            MutableValueFlow rowState = owner.rowState;
            Object prevValue2;
            Object newValue2;
            do {
                prevValue2 = newValue2 = rowState.getValue();
            } while (!CommonUtils.matchesValue((Number) newValue2, selectedTheme, rowState, prevValue2));

            // The signed flag goes through updateSpan rather than a state flow.
            boolean signed = data.signed;
            owner.updateSpan(signed);

            // The target goes into sizeState with the same retry.
            int target = data.target;
            MutableValueFlow sizeState = owner.sizeState;
            Object prevValue3;
            Object newValue3;
            do {
                prevValue3 = newValue3 = sizeState.getValue();
            } while (!CommonUtils.matchesValue((Number) newValue3, target, sizeState, prevValue3));

            // The time is set last, after the three states and the span.
            owner.setTime(data.signedTimeInMilliseconds);
        }
        return Unit.INSTANCE;
    }

    public final ExploreWidgetViewModel owner;
}
