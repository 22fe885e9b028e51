/*
 * A one-argument callback with two roles chosen by kind. Kind 0 receives an EventReporter and
 * installs a kind-1 copy of itself as that reporter's widgetInfoInit. Any other kind receives a
 * WidgetInfo.Builder and sets its style to the holder's widget type, so both copies share one
 * StandbyPresentData.
 */
package app.standby;

import kotlin.jvm.functions.Function1;
import com.ralrero.widgetbox.proto.WidgetInfo;
import app.track.EventReporter;
import kotlin.Unit;
import app.widget.data.StandbyPresentData;

public final class CallbackInstaller implements Function1 {
    public final int kind;
    public final StandbyPresentData holder;

    public CallbackInstaller(StandbyPresentData standbyPresentData, int i) {
        this.kind = i;
        this.holder = standbyPresentData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventReporter eventReporter = (EventReporter) obj;
                CallbackInstaller callbackInstaller = new CallbackInstaller(this.holder, 1);
                // Throws NullPointerException on a null reporter before anything is assigned.
                eventReporter.getClass();
                eventReporter.widgetInfoInit = callbackInstaller;
                break;
            default:
                ((WidgetInfo.Builder) obj).setStyle(this.holder.getWidgetType());
                break;
        }
        return Unit.INSTANCE;
    }
}
