/*
 * Runs a suspending block that copies the stored widget record for the view model's current widget
 * id into the view model's state. Each create call builds a fresh instance bound to the same view
 * model, and invoke starts it with Unit. invokeSuspend reads the id from the id flow and looks the
 * row up through the DAO. If found, it writes the theme to column state and the style to row
 * state, then passes the signed value to updateSpan. Next it writes the target to size state and
 * finally sets the time. If no row is found, all state stays unchanged.
 */
package app.viewmodel.collect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.navigation.CommonUtils;
import kotlinx.coroutines.CoroutineScope;
import app.widget.dao.JalteRioDaoImpl;
import app.widget.dao.PhotoWidgetEntityDao;
import app.widget.data.JalteRioDbData;

public final class SuspendListCollector extends SuspendLambda implements Function2<Object, Object, Object> {


    public SuspendListCollector(ExploreWidgetViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModel;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // The receiver is ignored. Only the owner view model carries over into the new instance.
        return new SuspendListCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // invoke casts the receiver to CoroutineScope and runs the new instance straight away with
        // Unit as its resume value.
        return ((SuspendListCollector) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        ExploreWidgetViewModel owner = this.owner;
        PhotoWidgetEntityDao dao = owner.widgetDao;
        // The id flow's value must be a Number, and its int value selects the row.
        int widgetId = ((Number) owner.getWidgetIdFlow().getValue()).intValue();
        // The DAO is cast to JalteRioDaoImpl, so any other implementation fails here.
        JalteRioDbData data = ((JalteRioDaoImpl) dao).getById(widgetId);
        if (data != null) {
            // Each loop retries until the stored value is replaced atomically
            int selectedStyle = data.getSelectedTheme();
            MutableStateFlow columnState = owner.getColumnState();
            Object previousValue;
            Object newValue;
            do {
                previousValue = newValue = columnState.getValue();
            } while (!columnState.compareAndSet(previousValue, selectedStyle));

            // The style goes into rowState with the same retry.
            int selectedTheme = data.getSelectedStyle();
            MutableStateFlow rowState = owner.getRowState();
            Object prevValue2;
            Object newValue2;
            do {
                prevValue2 = newValue2 = rowState.getValue();
            } while (!rowState.compareAndSet(prevValue2, selectedTheme));

            // updateSpan runs between the row-state and size-state writes, so any reaction it
            // triggers sees the new column and row values but the old size.
            int signed = data.getSigned();
            owner.updateSpan(signed);

            int target = data.getTarget();
            MutableStateFlow sizeState = owner.getSizeState();
            Object prevValue3;
            Object newValue3;
            do {
                prevValue3 = newValue3 = sizeState.getValue();
            } while (!sizeState.compareAndSet(prevValue3, target));

            // The time is set last, after all three state flows have been written.
            owner.setTime(data.getSignedTimeInMilliseconds());
        }
        // Unit is returned whether or not a row was found, so callers cannot tell the two cases
        // apart from the result.
        return Unit.INSTANCE;
    }

    public final ExploreWidgetViewModel owner;
}
