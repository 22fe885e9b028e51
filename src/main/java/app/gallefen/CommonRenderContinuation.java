/*
 * Saved state for a suspended CommonCarInfoWidget.onRender call. invokeSuspend stores the resumed
 * result and re-enters onRender with this object, which then continues from label.
 */
package app.gallefen;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.LynkcoVehicleInfoData;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CommonRenderContinuation extends ContinuationImpl {

    public final CommonCarInfoWidget widget;
    public int label;
    public RemoteViews views;
    /**
     * index, cachedWidget, rawData and vehicleInfo keep onRender's working values across a
     * suspension, so they must be restored from here and not recomputed.
     */
    public int index;
    public CommonCarInfoWidget cachedWidget;
    public Object rawData;
    public LynkcoVehicleInfoData vehicleInfo;
    public Object result;

    public CommonRenderContinuation(CommonCarInfoWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit marks the next onRender entry as a resumption.
        label |= Integer.MIN_VALUE;
        return widget.onRender(null, 0, null, this);
    }

}
