/*
 * Charging-animation actions for a LorlaZaViewModel. Kind 0 shows a permission dialog for
 * "charging_animation" and passes it a kind-1 instance of this class as a callback. Any other kind
 * records a tracking event when a tracking activity is found, then turns charging on.
 */
package app.charging.compose;

import android.content.Context;

import app.lorlaZa.LorlaZaViewModel;

import app.bootstrap.ValueProvider;

import app.data.store.PermissionDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.standby.StandbyMapper;

import app.track.WidgetInfoProvider;

import app.analytics.WidgetUtils;

public final class LorlaZaAction implements Function0 {
    public final int kind;
    public final Context context;
    public final LorlaZaViewModel viewModel;

    public LorlaZaAction(Context context, LorlaZaViewModel lorlaZaViewModel, int i) {
        this.kind = i;
        this.context = context;
        this.viewModel = lorlaZaViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The nested action shares this context and view model, so running it has the same
                // effect as kind 1 here.
                PermissionDialogHelper.showHuaweiWidgetAdDialog(this.context, "charging_animation", "", null, new LorlaZaAction(this.context, this.viewModel, 1), new ValueProvider(3));
                return Unit.INSTANCE;
            default:
                WidgetInfoProvider trackingActivity = WidgetUtils.getTrackingActivity(this.context);
                // Without a tracking activity only the event is skipped; setChargingEnabled still
                // runs.
                if (trackingActivity != null) {
                    WidgetUtils.trackEventWithPage("enable_charging_animation_alert_window", trackingActivity, new StandbyMapper(18));
                }
                this.viewModel.setChargingEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
