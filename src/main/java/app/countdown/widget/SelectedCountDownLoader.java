/*
 * Coroutine body that prepares the count-down event activity's list and its initial selection. It
 * reads the requested ids from the launching intent and loads every stored event. Each event is
 * rebuilt through the activity's factory and saved back. Requested ids that match a loaded event
 * are added to the selection view model, and all rebuilt events are appended to its display items.
 */
package app.countdown.widget;

import app.data.repository.WidgetRepository;
import app.data.store.PermissionDialogHelper;
import app.widget.dao.CountDownEventDaoImpl;
import app.widget.data.CountDownEventDbData;
import countdown2.CountDownItemFactory;
import io.belvinor.android.box.ui.countdown.CountDownEventActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectedCountDownLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CountDownEventActivity activity;

    public SelectedCountDownLoader(CountDownEventActivity countDownEventActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = countDownEventActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SelectedCountDownLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy is created for the given scope and its body runs at once; the body has no
        // suspension points, so it finishes before Unit is returned.
        SelectedCountDownLoader selectedCountDownLoader = (SelectedCountDownLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        selectedCountDownLoader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is used only to rethrow a failure; nothing else is read from it.
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        CountDownEventActivity countDownEventActivity = this.activity;
        int[] intArrayExtra = countDownEventActivity.getIntent().getIntArrayExtra("widget_count_down_selected");
        // Without a selection from the widget, ids 1, 2 and 3 are preselected
        arrayList.addAll(intArrayExtra != null ? kotlin.collections.ArraysKt.toList(intArrayExtra) : kotlin.collections.CollectionsKt.mutableListOf(new Integer[]{new Integer(1), new Integer(2), new Integer(3)}));
        kotlin.Lazy lazy = WidgetRepository.threadPool;
        ArrayList all = ((CountDownEventDaoImpl) WidgetRepository.getInstance().getDb().countDownEventDao()).getAll();
        // collectionSizeOrDefault only sizes the new list ahead of time, from the DAO result's
        // size.
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(all, 10));
        Iterator it = all.iterator();
        while (it.hasNext()) {
            CountDownEventDbData countDownEventDbData = (CountDownEventDbData) it.next();
            // Rebuild each stored event for display and write it back
            CountDownEventDbData displayEvent = ((CountDownItemFactory) countDownEventActivity.sheetController.getValue()).buildDisplayEvent(countDownEventDbData);
            CountDownEventDbData[] countDownEventDbDataArr = {displayEvent};
            kotlin.Lazy lazy2 = WidgetRepository.threadPool;
            ((CountDownEventDaoImpl) WidgetRepository.getInstance().getDb().countDownEventDao()).update(countDownEventDbDataArr);
            arrayList2.add(displayEvent);
        }
        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            // The ids come from the rebuilt events, not the originals, so a rebuild that changes
            // an id affects which requested ids match.
            int id = ((CountDownEventDbData) it2.next()).getId();
            arrayList3.add(new Integer(id));
        }
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            int intValue = ((Number) it3.next()).intValue();
            // Requested ids with no loaded event are dropped. For example, a request of [2, 5]
            // against stored ids 1, 2 and 3 selects only 2. A duplicate id in the request leads to
            // add being called twice.
            if (arrayList3.contains(new Integer(intValue))) {
                countDownEventActivity.getSelectionViewModel().selectedIds.add(new Integer(intValue));
            }
        }
        // A snapshot of the rebuilt list is appended; if the database is empty, nothing is added
        // here and nothing is selected above.
        countDownEventActivity.getSelectionViewModel().displayItems.addAll(kotlin.collections.CollectionsKt.toList(arrayList2));
        return kotlin.Unit.INSTANCE;
    }
}
