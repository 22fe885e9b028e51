/*
 * Coroutine body that sends one "membership_plan_view" tracking event for a list of plans, with no
 * state check before sending. The page id and the content id are both the captured plan list
 * joined by PlanIdsLambda, each through its own element mapping. Nothing is sent when no tracking
 * provider can be resolved from the context.
 */
package app.ui.plan;

import android.content.Context;

import java.util.List;

import app.analytics.WidgetUtils;
import app.music.notification.TrackEventAction;
import kotlin.ResultKt;
import app.track.EventReporter;
import app.track.WidgetInfoProvider;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PlanListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final List plans;

    public PlanListLoader(final Context context, final List plans, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.plans = plans;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new PlanListLoader(this.context, this.plans, continuation);
    }

    public final Object invokeSuspend(final Object o) {
        // Rethrows a failed Result this body was resumed with, before anything is reported.
        ResultKt.throwOnFailure(o);
        final WidgetInfoProvider trackingActivity = WidgetUtils.getTrackingActivity(this.context);
        if (trackingActivity != null) {
            final EventReporter eventReporter = new EventReporter(trackingActivity, null, new TrackEventAction("membership_plan_view", 5));
            eventReporter.pageInfoInit = new PlanIdsLambda(this.plans, 0);
            eventReporter.contentInfoInit = new PlanIdsLambda(this.plans, 1);
            eventReporter.sendEvent();
        }
        return Unit.INSTANCE;
    }

    public final Object invoke(final Object o, final Object o2) {
        // Creates a fresh instance on the given continuation and runs it with Unit.
        return ((PlanListLoader)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
}
