/*
 * Coroutine body that starts a search request for a SearchViewModel, carrying an optional
 * callback. When run, it launches a SearchRequestSuspend in the view model's own scope on
 * DispatcherHolder.dispatchers, hands over the stored action, and returns at once without waiting
 * for that request. create copies the view model and the action into each new instance.
 */
package app.ui.material;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherHolder;
import app.errors.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelLaunchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Handed to SearchRequestSuspend unchanged; this class never calls it.
     */
    public final Function0 action;
    public final SearchViewModel viewModel;

    public ViewModelLaunchAction(SearchViewModel searchViewModel, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
        this.action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelLaunchAction(this.viewModel, this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelLaunchAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        SearchViewModel searchViewModel = this.viewModel;
        // getClass only dereferences the view model, so a null one fails here rather than inside
        // the launch.
        searchViewModel.getClass();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(searchViewModel), DispatcherHolder.dispatchers, 0,
                new SearchRequestSuspend(searchViewModel, this.action, null), 2);
        return Unit.INSTANCE;
    }
}
