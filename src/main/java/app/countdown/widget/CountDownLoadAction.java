/*
 * Reloads countdown events as a coroutine body. It reads every row from the countdown event DAO
 * and rebuilds each through the factory's buildDisplayEvent. Each result is written back to the
 * database and collected. Finally the collected list replaces the view model's countDownEvents.
 * create copies the captured view model and factory into a fresh instance for each launch.
 */
package app.countdown.widget;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.repository.WidgetRepository;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.widget.dao.CountDownEventDaoImpl;
import app.widget.data.CountDownEventDbData;
import countdown2.CountDownItemFactory;
import widget.viewmodel.CountDownListViewModel;

public final class CountDownLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final CountDownListViewModel viewModel;
	public final CountDownItemFactory loader;

	public CountDownLoadAction(CountDownListViewModel viewModel, CountDownItemFactory loader, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.loader = loader;
	}

	@Override
	public Continuation create(Object obj, Continuation completion) {
		return new CountDownLoadAction(this.viewModel, this.loader, completion);
	}

	@Override
	public Object invoke(Object scope, Object continuation) {
		// The body contains no suspension point, so the whole load, including database writes,
		// finishes inside this call before Unit is returned.
		CountDownLoadAction action = (CountDownLoadAction) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unitValue = Unit.INSTANCE;
		action.invokeSuspend(unitValue);
		return unitValue;
	}

	@Override
	public Object invokeSuspend(Object result) {
		AppUtils.throwOnFailure(result);
		Lazy lambdaThreadPool = WidgetRepository.threadPool;
		CountDownEventDaoImpl dao = (CountDownEventDaoImpl) WidgetRepository.getInstance().getDb().countDownEventDao();
		ArrayList events = dao.getAll();
		// Presized to the number of rows read.
		ArrayList displayEvents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
		Iterator ioterator = events.iterator();
		// Rebuild each stored event, write it back and collect it for display.
		while (ioterator.hasNext()) {
			CountDownEventDbData item = (CountDownEventDbData) ioterator.next();
			CountDownEventDbData updated = this.loader.buildDisplayEvent(item);
			Lazy lambdaThreadPool2 = WidgetRepository.threadPool;
			CountDownEventDaoImpl dao2 = (CountDownEventDaoImpl) WidgetRepository.getInstance().getDb().countDownEventDao();
			// Each rebuilt row is saved before it is collected, so the table and the displayed
			// list end up holding the same rebuilt values.
			dao2.update(updated);
			displayEvents.add(updated);
		}
		CountDownListViewModel listViewModel = this.viewModel;
		// Clear and addAll replace the contents of the snapshot list, which recomposes readers; an
		// empty table leaves the list empty.
		listViewModel.countDownEvents.clear();
		listViewModel.countDownEvents.addAll(CollectionsKt.toList(displayEvents));
		return Unit.INSTANCE;
	}
}
