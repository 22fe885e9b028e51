/*
 * Builds fixed lookup tables of drawable ids and int values for battery widgets, all in the
 * constructor. Nothing changes afterwards, so callers index these lists directly, and each list's
 * size is its valid index range.
 */
package app.widget.battery;

import com.bradalor.birth.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BatteryWidgetResources {
    public final List batteryIcons;
    public final List batteryLevelColors;
    public final List batteryStyle1Icons;
    public final List batteryStyle2Icons;
    public final List batteryStyle3Icons;
    public final List batteryStyle4Icons;
    public final List batteryStyle5Icons;
    public final List batteryStyle6Icons;
    public final List batteryStyle7Icons;
    public final List levelColors;
    public final List warningColors;

    public BatteryWidgetResources() {
        // Eleven icons at indices 0 to 10: index k for k ≥ 1 is the 10·k icon, and index 0 is
        // ill_battery_1. For example, index 5 gives ill_battery_50.
        this.batteryIcons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_1, R.drawable.ill_battery_10,
                R.drawable.ill_battery_20, R.drawable.ill_battery_30, R.drawable.ill_battery_40,
                R.drawable.ill_battery_50, R.drawable.ill_battery_60, R.drawable.ill_battery_70,
                R.drawable.ill_battery_80, R.drawable.ill_battery_90, R.drawable.ill_battery_100});
        // Every style list has five entries in the same order. Indices 0 to 3 are the bands named
        // 0_30, 31_60, 61_80 and 81_100, and index 4 is the charging icon. Styles 2 to 7 below
        // repeat this layout, so one index picks the same slot in any style.
        this.batteryStyle1Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style1_0_30,
                R.drawable.ill_battery_style1_31_60, R.drawable.ill_battery_style1_61_80,
                R.drawable.ill_battery_style1_81_100, R.drawable.ill_battery_style1_charging});
        // Five values, as many as each style list has entries, so any index valid for a style list
        // is also valid here.
        this.batteryLevelColors = CollectionsKt.listOf(new Integer[]{-2340813, -2127314, -8414448, -14509771,
                -15496760});
        this.batteryStyle2Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style2_0_30,
                R.drawable.ill_battery_style2_31_60, R.drawable.ill_battery_style2_61_80,
                R.drawable.ill_battery_style2_81_100, R.drawable.ill_battery_style2_charging});
        this.batteryStyle3Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style3_0_30,
                R.drawable.ill_battery_style3_31_60, R.drawable.ill_battery_style3_61_80,
                R.drawable.ill_battery_style3_81_100, R.drawable.ill_battery_style3_charging});
        this.batteryStyle4Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style4_0_30,
                R.drawable.ill_battery_style4_31_60, R.drawable.ill_battery_style4_61_80,
                R.drawable.ill_battery_style4_81_100, R.drawable.ill_battery_style4_charging});
        this.batteryStyle5Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style5_0_30,
                R.drawable.ill_battery_style5_31_60, R.drawable.ill_battery_style5_61_80,
                R.drawable.ill_battery_style5_81_100, R.drawable.ill_battery_style5_charging});
        this.batteryStyle6Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style6_0_30,
                R.drawable.ill_battery_style6_31_60, R.drawable.ill_battery_style6_61_80,
                R.drawable.ill_battery_style6_81_100, R.drawable.ill_battery_style6_charging});
        this.batteryStyle7Icons = CollectionsKt.listOf(new Integer[]{R.drawable.ill_battery_style7_0_30,
                R.drawable.ill_battery_style7_31_60, R.drawable.ill_battery_style7_61_80,
                R.drawable.ill_battery_style7_81_100, R.drawable.ill_battery_style7_charging});
        // Fills five slots with one value, matching the style lists' length. Any index from 0 to 4
        // therefore returns that same value.
        Integer[] warningArray = new Integer[5];
        for (int i = 0; i < 5; i++) {
            warningArray[i] = -365294;
        }
        this.warningColors = CollectionsKt.listOf(warningArray);
        // Eleven values, the same count as batteryIcons, so both lists accept an index from 0 to
        // 10.
        this.levelColors = CollectionsKt.listOf(new Integer[]{-1354427, -1217722, -1014201, -876472, -672439,
                -469174, -2565551, -4203434, -6561954, -8920218, -11016595});
    }
}
