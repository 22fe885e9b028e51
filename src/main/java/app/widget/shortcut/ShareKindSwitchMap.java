package app.widget.shortcut;

import app.widget.data.WidgetThemeType;

// Maps ShareKind ordinals to the case numbers of a switch over ShareKind.
public abstract class ShareKindSwitchMap {
   public static final int[] $SwitchMap$app$widget$data$ShareKind;

   static {
      // Ordinals left at 0 select the switch's default branch; ordinals 2 and 4 map to cases 1 and
      // 2.
      int[] map = new int[WidgetThemeType.values().length];
      try {
         map[2] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[4] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$widget$data$ShareKind = map;
   }
}
