/*
 * Deferred producer that, only when invoked, passes the stored LanviNoData to a
 * describeOnRenderData method and returns that method's result.
 */
package app.gallefen;

import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.data.LanviNoData;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

public final class LanviNoSupplier implements Function0 {

    public final int kind;
    public final LanviNoData widgetData;

    public LanviNoSupplier(LanviNoData widgetData, int kind) {
        this.kind = kind;
        this.widgetData = widgetData;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses CarInfoWidget and any other kind uses CommonCarInfoWidget; for example, kind
        // 5 goes to CommonCarInfoWidget.
        switch (this.kind) {
        case 0: {
            LanviNoData data = this.widgetData;
            return CarInfoWidget.describeOnRenderData(data);
        }
        default: {
            LanviNoData data = this.widgetData;
            return CommonCarInfoWidget.describeOnRenderData(data);
        }
        }
    }

}
