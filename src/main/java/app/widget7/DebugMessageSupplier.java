/*
 * Lazily builds a log message about a DistanceWidgetDbData. kind is fixed at construction and
 * picks the text when invoke runs, so the string is built only when it is asked for.
 */
package app.widget7;

import app.widget.data.DistanceWidgetDbData;

public final class DebugMessageSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final DistanceWidgetDbData data;

    public DebugMessageSupplier(DistanceWidgetDbData data, int i2) {
        this.kind = i2;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "wtf->成功更新组件result=" + this.data;
            case 1:
                return "DistanceWidgetRenderHelper " + this.data;
            case 2: {
                DistanceWidgetDbData data = this.data;
                // Both flags go through null checks, so a null data prints null for each.
                Boolean valueOf = data != null ? Boolean.valueOf(data.distance == null) : null;
                Boolean myLocationIsEmpty = data != null ? Boolean.valueOf(data.isMyLocationEmpty()) : null;
                return "DistanceWidgetRenderHelper hasNoDistance:" + valueOf + " myLocationIsEmpty:" + myLocationIsEmpty;
            }
            case 3: {
                DistanceWidgetDbData data2 = this.data;
                Boolean bool = data2 != null ? Boolean.valueOf(data2.distance == null) : null;
                // This case reads data2 without a null check, so it expects non-null data.
                Double distance = data2.distance;
                Boolean myLocationIsEmpty = data2.isMyLocationEmpty();
                return "DistanceWidgetRenderHelper render2x2 hasNoDistance:" + bool + " distance:" + distance + " myLocationIsEmpty:" + myLocationIsEmpty;
            }
            // Any kind other than 0 to 3, such as 4, lands here and reads the km and m values from
            // data.
            default: {
                DistanceWidgetDbData data3 = this.data;
                return "DistanceWidgetRenderHelper render km " + data3.distanceKm() + "  m " + data3.distanceMeters();
            }
        }
    }
}
