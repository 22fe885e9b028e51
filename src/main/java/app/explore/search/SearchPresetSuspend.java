/*
 * Coroutine body that passes a DialogAction built from the fragment to setLogTag and then, if the
 * fragment's view model holds at least one suggestion, reports a "search_preset_view" tracking
 * event. The fragment reference is the only captured state. create copies it into a fresh instance
 * for each run, and invoke builds that instance and runs invokeSuspend with Unit.
 */
package app.explore.search;

import app.errors.AppUtils;
import app.music.notification.TrackEventAction;
import app.track.EventReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchPresetSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MaterialSearchFragment viewModel;

    public SearchPresetSuspend(MaterialSearchFragment materialSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = materialSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchPresetSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchPresetSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        MaterialSearchFragment materialSearchFragment = this.viewModel;
        app.prefs2.AppUtils.setLogTag(null, new DialogAction(materialSearchFragment, 7));
        // The event is sent only when the suggestion list is non-empty. With zero suggestions
        // nothing is tracked.
        if (materialSearchFragment.getViewModel().getSuggestions().size() > 0) {
            EventReporter eventReporter = new EventReporter(materialSearchFragment, null, new TrackEventAction("search_preset_view", 5));
            // contentInfoInit is assigned after construction and before sendEvent, so it is
            // already in place when the event goes out.
            eventReporter.contentInfoInit = new MaterialPageAction(materialSearchFragment, 3);
            eventReporter.sendEvent();
        }
        return Unit.INSTANCE;
    }
}
