/*
 * Same lookup as its sibling: an array with one slot per WidgetThemeType constant, where slot 2
 * holds 1 and the rest hold 0.
 */
package app.switchmap;

import app.widget.data.WidgetThemeType;

// Switch table from WidgetMode ordinals to case labels.
public abstract class ModeSwitchMapB {
    public static final int[] $SwitchMap$app$widget$data$WidgetMode;

    static {
        int[] map = new int[WidgetThemeType.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$widget$data$WidgetMode = map;
    }
}
