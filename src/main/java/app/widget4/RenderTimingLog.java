/*
 * Builds a log line with a render duration when invoked. For example, tag "clock", endTime 1500
 * and startTime 1200 give "render remote view widgets clock => 300ms ".
 */
package app.widget4;

import kotlin.jvm.functions.Function0;

public final class RenderTimingLog implements Function0 {
   public final String tag;
   public final long endTime;
   public final long startTime;

   public RenderTimingLog(String tag, long endTime, long startTime) {
      this.tag = tag;
      this.endTime = endTime;
      this.startTime = startTime;
   }

   @Override
   public Object invoke() {
      long duration = this.endTime - this.startTime;
      return "render remote view widgets " + this.tag + " => " + duration + "ms ";
   }
}
