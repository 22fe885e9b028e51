/*
 * Supplies a short label from two ints, with its wording chosen by supplierId. supplierId is the
 * constructor's third argument even though it is assigned first. Id 0 labels the pair as lunar
 * year and month. Any other id labels them as a headset volume and maximum volume, both through
 * concat.
 */
package app.calendar.lunar;

import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.ui.dialog.DatePickerDialogView;

public final class LunarLabelSupplier implements Function0 {
    public final int supplierId;
    public final int firstValue;
    public final int secondValue;

    public LunarLabelSupplier(int i, int i2, int i3) {
        this.supplierId = i3;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override // app.platform.function.kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.supplierId) {
            case 0:
                int defaultValue = DatePickerDialogView.$stable;
                return androidx.compose.animation.core.OooO0O0_2.concat(this.firstValue, this.secondValue, "lunarYear=", " lunarMonth=");
            default:
                return androidx.compose.animation.core.OooO0O0_2.concat(this.firstValue, this.secondValue, "BluetoothHeadsetConnectedService->volume=", " maxVolume=");
        }
    }
}
