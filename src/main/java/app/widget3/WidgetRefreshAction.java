/*
 * A zero-argument action on an ExploreWidgetViewModel whose kind selects one job: build a failure
 * message, record a daily sign, or set the running or enabled flag. The sign job loads the
 * widget's row through the DAO and updates the timestamp, index and row-id flows. It then writes
 * back an incremented sign count and asks WidgetRegistry to refresh the sign widgets.
 */
package app.widget3;


import com.blankj.utilcode.util.TimeUtils;

import app.widget.dao.SignWidgetDaoImpl;
import app.widget.dao.WidgetDataDao;

import app.widget.data.SignWidgetDbData;

import app.widget5.WidgetRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

public final class WidgetRefreshAction implements Function0 {
    public final int kind;
    public final ExploreWidgetViewModel owner;

    public WidgetRefreshAction(ExploreWidgetViewModel exploreWidgetViewModel, int i) {
        this.kind = i;
        this.owner = exploreWidgetViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Every kind except 0 returns Unit; kind 0 returns its message text.
        Object obj = Unit.INSTANCE;
        ExploreWidgetViewModel exploreWidgetViewModel = this.owner;
        MutableStateFlow mutableStateFlow;
        Object expect;
        switch (i) {
            case 0:
                return "restore widget appearance from #"
                        + exploreWidgetViewModel.getWidgetIdRef().getValue() + " failed";
            case 1:
                StateFlow stateFlowHolder = exploreWidgetViewModel.getIndexRef();
                WidgetDataDao widgetDataDao = exploreWidgetViewModel.getWidgetDao();
                int intValue = ((Number) exploreWidgetViewModel.getWidgetIdRef().getValue()).intValue();
                // The DAO is cast to SignWidgetDaoImpl, so any other implementation throws
                // ClassCastException here.
                SignWidgetDaoImpl signWidgetDaoImpl = (SignWidgetDaoImpl) widgetDataDao;
                SignWidgetDbData findById = signWidgetDaoImpl.findById(intValue);
                // A widget id with no stored row leaves everything unchanged.
                if (findById != null) {
                    int i2 = findById.getSignedDays();
                    // Only sign again when the last sign was not today, or nothing was signed yet
                    if (!TimeUtils.isToday(findById.getSignedTimeInMilliseconds()) || i2 == 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The timestamp flow is set to the current time by a compareAndSet loop
                        // that retries until no concurrent write slips in between.
                        mutableStateFlow = exploreWidgetViewModel.getTimestampFlow();
                        do {
                            expect = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.compareAndSet(expect, currentTimeMillis));
                        exploreWidgetViewModel.setIndex(((Number) stateFlowHolder.getValue()).intValue() + 1);
                        // The index is read again after setIndex, and that read is the value that
                        // goes into the row-id flow.
                        int intValue2 = ((Number) stateFlowHolder.getValue()).intValue();
                        MutableStateFlow mutableStateFlow2 = exploreWidgetViewModel.getRowIdFlow();
                        do {
                            expect = mutableStateFlow2.getValue();
                        } while (!mutableStateFlow2.compareAndSet(expect, intValue2));
                        // For example, a row with 3 signed days that was last signed yesterday is
                        // saved with 4. The stored time comes from getTimestampRef, and every
                        // other field is copied unchanged.
                        i2++;
                        findById = findById.copy(findById.getId(), findById.getFamily(), findById.getType(), findById.getName(), findById.getSelectedStyle(), findById.getRepeatMode(), findById.getTitle(), findById.getTarget(), i2,
                                ((Number) exploreWidgetViewModel.getTimestampRef().getValue()).longValue(), findById.getNextResetTimeInMilliseconds());
                        signWidgetDaoImpl.update(findById);
                        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
                        // Widgets are asked to refresh only after the update has been written.
                        WidgetRegistry.requestSignWidgets();
                    }
                }
                break;
            // Kinds 2 and 4 clear and set the running flag, kind 3 clears the enabled flag, and 5
            // or any other unlisted kind sets it.
            case 2:
                exploreWidgetViewModel.isRunningState().setValue(Boolean.FALSE);
                break;
            case 3:
                exploreWidgetViewModel.isEnabledState().setValue(Boolean.FALSE);
                break;
            case 4:
                exploreWidgetViewModel.isRunningState().setValue(Boolean.TRUE);
                break;
            default:
                exploreWidgetViewModel.isEnabledState().setValue(Boolean.TRUE);
                break;
        }
        return obj;
    }
}
