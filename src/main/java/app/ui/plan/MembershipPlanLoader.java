/*
 * Coroutine body that sends one "membership_plan_view" tracking event, but only when the
 * membership state holds a SuccessResult. It resolves a tracking provider from the context, builds
 * an EventReporter, and attaches two ProductOfferLambda callbacks that fill the page id and the
 * content id from the plan state. Those callbacks read planState when the reporter calls them, not
 * when they are attached. If no provider can be resolved, nothing is sent.
 */
package app.ui.plan;

import android.content.Context;

import androidx.compose.runtime.State;

import app.analytics.WidgetUtils;
import app.music.notification.TrackEventAction;
import kotlin.ResultKt;
import app.track.EventReporter;
import app.track.WidgetInfoProvider;
import app.data.result.SuccessResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MembershipPlanLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final State membershipState;
    public final State planState;

    public MembershipPlanLoader(final Context context, final State membershipState, final State planState, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.membershipState = membershipState;
        this.planState = planState;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new MembershipPlanLoader(this.context, this.membershipState, this.planState, continuation);
    }

    public final Object invokeSuspend(final Object o) {
        // Rethrows if the value this body resumed with is a failed Result, so a failed start ends
        // here before any tracking.
        ResultKt.throwOnFailure(o);
        if (this.membershipState.getValue() instanceof SuccessResult) {
            final WidgetInfoProvider trackingActivity = WidgetUtils.getTrackingActivity(this.context);
            if (trackingActivity != null) {
                final EventReporter eventReporter = new EventReporter(trackingActivity, null, new TrackEventAction("membership_plan_view", 5));
                // Mode 0 sets the page id to the plan's product id; mode 1 sets the content id to
                // its offer id.
                eventReporter.pageInfoInit = new ProductOfferLambda(this.planState, 0);
                eventReporter.contentInfoInit = new ProductOfferLambda(this.planState, 1);
                eventReporter.sendEvent();
            }
        }
        return Unit.INSTANCE;
    }

    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a fresh instance bound to the given continuation and runs it with Unit,
        // so only the captured fields carry over between runs.
        return ((MembershipPlanLoader)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
}
