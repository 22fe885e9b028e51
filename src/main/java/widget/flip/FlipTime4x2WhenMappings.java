/*
 * Fills a table indexed by WidgetThemeType ordinal, one entry per constant, giving the branch
 * number for each enum value.
 */
package widget.flip;

import app.widget.data.WidgetThemeType;

public abstract class FlipTime4x2WhenMappings {
    public static final int[] $SwitchMap$app$widget$data$WidgetKind;

    // Maps enum ordinals to when-branch indices.
    static {
        int[] mapping = new int[WidgetThemeType.values().length];
        try {
            // Entry 2 is set to 1 and the rest default to 0; at least three WidgetThemeType
            // constants must exist for this index.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widget$data$WidgetKind = mapping;
    }
}
