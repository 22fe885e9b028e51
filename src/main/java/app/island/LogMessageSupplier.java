/*
 * Builds one of two log strings from three strings when invoked. Kind 0 gives the locked-activity
 * message and any other kind gives the preview message, each with third appended at the end.
 */
package app.island;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    public LogMessageSupplier(String str, String str2, String str3, int i) {
        kind = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The leading labels and the first two strings go to a helper that returns a
                // StringBuilder, and third is appended to it.
                return androidx.compose.material3.OooO00o_2.OooOo0o("context.goActivity<LorlaZaWhenLockedActivity>() ", this.first, " ", this.second, " ").append(this.third).toString();
            default:
                return androidx.compose.material3.OooO00o_2.OooOo0o("previewLorlaZa--->id=", this.first, " windowType=", this.second, "  downloadedPath=").append(this.third).toString();
        }
    }
}
