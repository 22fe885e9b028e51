/*
 * Assembles a one-line debug message from a percentage, two counts, a timestamp and a label, but
 * only when invoke is called. Building the string is therefore deferred until a caller actually
 * asks for the text.
 */
package app.widget4;

import kotlin.jvm.functions.Function0;

public final class DefeatPercentLog implements Function0 {
   public final long defeatPercent;
   public final long currentValue;
   public final long totalValue;
   public final long timestamp;
   public final String label;

   public DefeatPercentLog(long defeatPercent, long currentValue, long totalValue, long timestamp, String label) {
      this.defeatPercent = defeatPercent;
      this.currentValue = currentValue;
      this.totalValue = totalValue;
      this.timestamp = timestamp;
      this.label = label;
   }

   @Override
   public Object invoke() {
      long percent = this.defeatPercent;
      long current = this.currentValue;
      long total = this.totalValue;
      long time = this.timestamp;
      String text = this.label;
      // After the opening produced by the helper, the current value, the total, the time and the
      // label follow in that order, separated by spaces.
      StringBuilder builder = androidx.compose.material3.OooO00o_2.OooOOo(percent, "getDefeatPercent ", "  ");
      builder.append(current);
      androidx.databinding.OooO00o_2.appendWrapped(builder, " ", total, " ");
      builder.append(time);
      builder.append(" ");
      builder.append(text);
      return builder.toString();
   }
}
