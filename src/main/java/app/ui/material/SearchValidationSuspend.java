/*
 * Coroutine body that decides whether to fetch the next page of search results for the fragment's
 * SearchViewModel. It reads the current query, the load-more key and the loading flag. Only when
 * the trimmed query is non-empty, a key exists and no load is running does it set loading to true
 * and launch ViewModelLaunchSuspend in the view model's scope. Because the flag is set before the
 * launch, a later call that sees loading still true launches nothing.
 */
package app.ui.material;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherHolder;
import app.errors.AppUtils;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchValidationSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MaterialSearchTypeFragment viewModel;

    public SearchValidationSuspend(MaterialSearchTypeFragment materialSearchTypeFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = materialSearchTypeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchValidationSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchValidationSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        MaterialSearchTypeFragment materialSearchTypeFragment = this.viewModel;
        SearchViewModel searchViewModel = materialSearchTypeFragment.getViewModel();
        String query = (String) searchViewModel.getQueryState().getValue();
        // Trimming makes a query of only spaces count as empty. For example, "  " trims to "", and
        // a length of 0 skips the load.
        CharSequence trim = StringsKt.trim(query);
        MutableState mutableState = searchViewModel.getLoading();
        // Only request more results for a non-blank query with a next-page key while no request is running.
        if (trim.toString().length() > 0 && ((String) searchViewModel.getLoadMoreKey().getValue()) != null
                && !((Boolean) mutableState.getValue()).booleanValue()) {
            // Loading is raised here, before the launch, so the check above rejects any
            // overlapping request.
            mutableState.setValue(Boolean.TRUE);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(searchViewModel), DispatcherHolder.dispatchers, 0,
                    new ViewModelLaunchSuspend(searchViewModel, null), 2);
        }
        return Unit.INSTANCE;
    }
}
