package app.ui.vip;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function0;
import app.util.Helpers;

/**
 * The height is read from the coordinates each time invoke runs, not at construction. Mode 0 uses
 * the short prefix, any other mode the longer one.
 */
public final class ContainerHeightLabel implements Function0 {
    public final LayoutCoordinates coordinates;
    public final int mode;
    public ContainerHeightLabel(LayoutCoordinates layoutCoordinates, int i) {
        this.mode = i;
        this.coordinates = layoutCoordinates;
    }

    @Override
    public final Object invoke() {
        String intToString;
        switch (this.mode) {
            case 0:
                intToString = "高度 : ";
                return Helpers.appendIntToString(LifeVipLayoutKt.layoutHeight(this.coordinates), intToString);
            default:
                intToString = "containerHeight高度 : ";
                return Helpers.appendIntToString(LifeVipLayoutKt.layoutHeight(this.coordinates), intToString);
        }
    }
}
