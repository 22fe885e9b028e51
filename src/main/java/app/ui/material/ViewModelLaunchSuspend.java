/*
 * Coroutine body launched by SearchValidationSuspend after it marks the view model as loading. It
 * starts a SearchRequestSuspend in the view model's scope and returns without waiting. Unlike
 * ViewModelLaunchAction, it passes no callback, so the request runs with a null action.
 */
package app.ui.material;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherHolder;
import app.errors.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelLaunchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public ViewModelLaunchSuspend(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelLaunchSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelLaunchSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        SearchViewModel searchViewModel = this.viewModel;
        // Launching in the view model's scope ties the request's lifetime to that view model
        // rather than to this short-lived coroutine.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(searchViewModel), DispatcherHolder.dispatchers, 0,
                new SearchRequestSuspend(searchViewModel, null, null), 2);
        return Unit.INSTANCE;
    }
}
