package app.ui.vip;

import android.content.Context;

import app.analytics.WidgetUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.result.VipViewModel;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import app.music.notification.TrackEventAction;
import kotlinx.coroutines.CoroutineScope;
import app.track.EventReporter;
import app.track.WidgetInfoProvider;

public final class ViewSkipTrackingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean enabled;
    public final VipViewModel state;
    public ViewSkipTrackingEffect(boolean z, VipViewModel vipViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.state = vipViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewSkipTrackingEffect(this.enabled, this.state, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewSkipTrackingEffect viewSkipTrackingEffect = (ViewSkipTrackingEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        viewSkipTrackingEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // Both conditions are read once per launch. A later change to hasFailed sends nothing
        // unless the effect runs again.
        if (this.enabled && ((Boolean) this.state.hasFailed.getValue()).booleanValue()) {
            WidgetInfoProvider trackingActivity = WidgetUtils.getTrackingActivity(this.context);
            // If no tracking activity can be found from the context, the event is dropped without
            // error.
            if (trackingActivity != null) {
                new EventReporter(trackingActivity, null, new TrackEventAction("skip_view", 5)).sendEvent();
            }
        }
        return Unit.INSTANCE;
    }
}
