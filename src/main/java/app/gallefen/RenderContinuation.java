/*
 * Saved state for a suspended CarInfoWidget.onRender call. invokeSuspend stores the resumed result
 * and re-enters onRender with this object, which then continues from label.
 */
package app.gallefen;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.LynkcoVehicleInfoData;
import io.belvinor.android.box.widget.car.CarInfoWidget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RenderContinuation extends ContinuationImpl {

    public final CarInfoWidget widget;
    public int label;
    public RemoteViews views;
    /**
     * index, cachedWidget, rawData and vehicleInfo keep onRender's working values across a
     * suspension.
     */
    public int index;
    public CarInfoWidget cachedWidget;
    public Object rawData;
    public LynkcoVehicleInfoData vehicleInfo;
    public Object result;

    public RenderContinuation(CarInfoWidget widget, Continuation continuation) {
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
