/*
 * Builds the lazy text for one timing log line from a long, chosen by type. The meaning of the
 * long depends on the case: a count of seconds, an elapsed span, or a start timestamp. Type 0 is
 * logged by the interstitial collector with the seconds since the last show.
 */
package app.ads;

import app.util.Helpers;

import app.time.TimeConverter;
import app.time.TimeUnitSpec;

import kotlin.jvm.functions.Function0;

public final class ElapsedTimeMessage implements Function0 {
    public final long timeMillis;
    public final int type;

    public ElapsedTimeMessage(long j, int i) {
        this.type = i;
        this.timeMillis = j;
    }

    @Override
    public final Object invoke() {
        String message;
        String spentMessage;
        switch (this.type) {
            case 0:
                // The value is printed as is, framed as seconds.
                return "广告过去" + this.timeMillis + " 秒";
            case 1:
                message = androidx.appcompat.view.menu.OooO00o_2.prefixed(this.timeMillis, "checkClearIfNeed ");
                return message;
            case 2:
                // Types 2 and 3 pass the value through TimeConverter.elapsed as milliseconds
                // before labelling it.
                spentMessage = androidx.compose.material3.OooO00o_2.OooOooO("prepare data spent ", TimeConverter.elapsed(this.timeMillis, TimeUnitSpec.MILLISECONDS));
                return spentMessage;
            case 3:
                spentMessage = androidx.compose.material3.OooO00o_2.OooOooO("load applications spent ", TimeConverter.elapsed(this.timeMillis, TimeUnitSpec.MILLISECONDS));
                return spentMessage;
            case 4:
                long j = this.timeMillis;
                // Here the field is a start timestamp. The printed duration is the current time
                // minus that start, in milliseconds, so it grows with every later invocation.
                message = androidx.appcompat.view.menu.OooO00o_2.prefixed(System.currentTimeMillis() - j, "结束，耗时:");
                return message;
            case 5:
                long j2 = this.timeMillis;
                // Prints the milliseconds, then the whole seconds by integer division. For
                // example, 90500 prints 90500 and then 90, because the remainder is dropped.
                return Helpers.appendLongAndString(j2 / 1000, "秒", androidx.compose.material3.OooO00o_2.OooOOo(j2, "距离生日 ", " 毫秒 "));
            default:
                // Every type not listed above gives the same text as type 2.
                spentMessage = androidx.compose.material3.OooO00o_2.OooOooO("prepare data spent ", TimeConverter.elapsed(this.timeMillis, TimeUnitSpec.MILLISECONDS));
                return spentMessage;
        }
    }
}
