/*
 * A coroutine body that reports a standby_pair_widget_view tracking event for one String key.
 * create stores the key on a fresh instance. invokeSuspend then builds an EventReporter for the
 * VisibilityAnimator, attaches the key through widgetInfoInit and sends it, all without
 * suspending.
 */
package app.standby;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import app.music.notification.TrackEventAction;
import app.track.EventReporter;
import kotlin.Unit;

public final class PairWidgetViewSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create; invoke passes it a String.
     */
    public Object key;
    public final VisibilityAnimator viewModel;

    public PairWidgetViewSuspend(VisibilityAnimator visibilityAnimator, Continuation continuation) {
        super(2, continuation);
        this.viewModel = visibilityAnimator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PairWidgetViewSuspend pairWidgetViewSuspend = new PairWidgetViewSuspend(this.viewModel, continuation);
        pairWidgetViewSuspend.key = obj;
        return pairWidgetViewSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PairWidgetViewSuspend pairWidgetViewSuspend = (PairWidgetViewSuspend) create((String) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        pairWidgetViewSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        String str = (String) this.key;
        EventReporter eventReporter = new EventReporter(this.viewModel, null, new TrackEventAction("standby_pair_widget_view", 5));
        // Assigned after construction and before sendEvent, in the same way CallbackInstaller
        // installs widgetInfoInit on a reporter.
        eventReporter.widgetInfoInit = new TrackEventAction(str, 4);
        eventReporter.sendEvent();
        return Unit.INSTANCE;
    }
}
