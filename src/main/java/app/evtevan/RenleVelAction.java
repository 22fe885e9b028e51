/*
 * Deferred, parameterless producer of a message for one RenleVelWidgetDbData record, usable
 * wherever a Function0 is expected. Each invoke reads kind and the stored record, then hands the
 * record to one of two static message builders in CommonRenleVelWidget.
 */
package app.evtevan;

import io.belvinor.android.box.widget.renlevel.CommonRenleVelWidget;

import app.widget.data.RenleVelWidgetDbData;

import kotlin.jvm.functions.Function0;

public final class RenleVelAction implements Function0 {
    // Selects which message is produced for the drift bottle data.
    public final int kind;
    public final RenleVelWidgetDbData task;

    public RenleVelAction(RenleVelWidgetDbData renleVelWidgetDbData, int kind) {
        this.kind = kind;
        this.task = renleVelWidgetDbData;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        RenleVelWidgetDbData dbData = this.task;
        // Only kind 0 yields the current-data message.
        switch (i) {
            case 0:
                return CommonRenleVelWidget.getCurrentDataMessage(dbData);
            // Any other kind, including negative values, produces the color message.
            default:
                return CommonRenleVelWidget.getColorMessage(dbData);
        }
    }
}
