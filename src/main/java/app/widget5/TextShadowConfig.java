/*
 * Describes a text shadow whose colour varies, while radius 4, dx 0 and dy 0 are fixed constants
 * that appear in toString.
 */
package app.widget5;

public final class TextShadowConfig {
   public final int color;

   public TextShadowConfig(int color) {
      this.color = color;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof TextShadowConfig)) {
            return false;
         }

         TextShadowConfig config = (TextShadowConfig)other;
         // These three checks compare constants with themselves and can never return false, so
         // equality depends on colour alone.
         if (Float.compare(4.0F, 4.0F) != 0) {
            return false;
         }

         if (Float.compare(0.0F, 0.0F) != 0) {
            return false;
         }

         if (Float.compare(0.0F, 0.0F) != 0) {
            return false;
         }

         int thisColor = this.color;
         int otherColor = config.color;
         if (thisColor != otherColor) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Mixes the fixed 4 and 0 values with 31 before adding the colour hash, so configs with the
      // same colour hash alike.
      return Integer.hashCode(this.color) + androidx.appcompat.view.menu.OooO00o_2.OooO0O0(0.0F, androidx.appcompat.view.menu.OooO00o_2.OooO0O0(0.0F, Float.hashCode(4.0F) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      return androidx.appcompat.view.menu.OooO00o_2.OooOO0(this.color, "TextShadowLayerConfig(radius=4.0, dx=0.0, dy=0.0, color=", ")");
   }
}
