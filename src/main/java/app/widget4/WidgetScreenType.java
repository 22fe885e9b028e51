/*
 * Names the screens a widget can target, each with a fixed int value from 0 to 2.
 */
package app.widget4;

public enum WidgetScreenType {
   HOME_SCREEN(0),
   LOCK_SCREEN(1),
   ALL(2);

   public static final GlideImageEngine Companion = new GlideImageEngine();
   public final int value;

   WidgetScreenType(int value) {
      this.value = value;
   }
}
