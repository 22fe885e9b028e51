package app.standby;

import app.compose.ComposeFunction2;
import app.coroutine.CoroutineContinuation;
import app.coroutine.impl.SuspendLambdaBase;
import app.errors.AppUtils;
import app.music.notification.TrackEventAction;
import app.track.EventReporter;
import app.util.UnitValue;

/**
 * Sends one pair-widget view event for the key it is invoked with.
 */
public final class PairWidgetViewSuspend extends SuspendLambdaBase implements ComposeFunction2 {

    public Object key;
    public final VisibilityAnimator viewModel;

    public PairWidgetViewSuspend(VisibilityAnimator visibilityAnimator, CoroutineContinuation continuation) {
        super(2, continuation);
        this.viewModel = visibilityAnimator;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        PairWidgetViewSuspend pairWidgetViewSuspend = new PairWidgetViewSuspend(this.viewModel, continuation);
        // The key is the string argument. invokeSuspend reads it back after creation.
        pairWidgetViewSuspend.key = obj;
        return pairWidgetViewSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PairWidgetViewSuspend pairWidgetViewSuspend = (PairWidgetViewSuspend) create((String) obj, (CoroutineContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        pairWidgetViewSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        String str = (String) this.key;
        // A new reporter per call, so every invocation sends its own event with that key as the
        // widget info.
        EventReporter eventReporter = new EventReporter(this.viewModel, null, new TrackEventAction("standby_pair_widget_view", 5));
        eventReporter.widgetInfoInit = new TrackEventAction(str, 4);
        eventReporter.sendEvent();
        return UnitValue.INSTANCE;
    }
}
