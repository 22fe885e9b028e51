/*
 * Acts as a Function0 whose invoke runs one of several bodies, chosen by type. Most bodies pass a
 * fixed prefix together with text to OooO00o_2.OooOooO. Type 6 instead reports whether text is
 * non-empty.
 */
package app.widget.shortcut;

import io.belvinor.android.box.setting.domain.WidgetAccessibility;
import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget;
import io.belvinor.android.box.widget.shortcut.ShortcutWidget;

import kotlin.jvm.functions.Function0;

public final class ShortcutLabelProvider implements Function0 {
   public final String text;
   /**
    * Read by invoke to choose a body: 4 through 8 have their own cases, and any other value takes
    * the default prefix.
    */
   public final int type;

   public ShortcutLabelProvider(String str, int tp) {
      type = tp;
      text = str;
   }

   @Override
   public final Object invoke() {
      String prefix;
      // Several lambda bodies share this class; the type selects which one runs.
      switch (type) {
         case 4:
            prefix = "\u8033\u673a\u8fde\u63a5 \u6709\u65b0\u8bbe\u5907\u8fde\u63a5\u4e86 address=";
            break;
         case 5:
            prefix = "windowType=";
            break;
         case 6: {
            // Reading the field makes sure WidgetAccessibility is initialised.
            int state = WidgetAccessibility.initFlag;
            // The local state is never used; the result is true only when text has at least one
            // character, so an empty string gives false.
            return text.length() > 0;
         }
         case 7:
            prefix = "\u5f00\u59cb\u4e0a\u4f20\u6587\u4ef6";
            break;
         case 8:
            prefix = "\u4f7f\u7528\u5df2\u6709\u6587\u4ef6";
            break;
         // Reached for types 0 through 3, any negative value and anything above 8.
         default:
            prefix = "\u97f3\u4e50\u5206\u4eab-> \u5c01\u9762:";
            break;
      }
      // Cases 4, 5, 7, 8 and the default all end here, with prefix first and text second.
      return androidx.compose.material3.OooO00o_2.OooOooO(prefix, text);
   }
}
