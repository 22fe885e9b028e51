/*
 * Produces one value on demand from a single captured text, with kind selecting what. Most kinds
 * return a log message made from a fixed prefix and the text. Kind 4 returns a
 * MaterialPagingSource, kinds 8 and 23 a non-empty check, and kind 16 a message with a
 * PackageUtils cache lookup. Kind 18 may update a preference and tracks an event. Because the work
 * sits in invoke, none of it happens until a caller invokes the supplier.
 */
package app.lorlaZa;

import io.belvinor.android.box.ui.widget.ProfileTextInputLayout;

import androidx.compose.material3.OooO00o_2;

import app.analytics.WidgetUtils;
import app.lanvino.PreferenceKeys;
import app.enums.WidgetActionHandler;
import app.util.Helpers;
import app.wallpaper2.MaterialPagingSource;
import app.widget4.PackageUtils;

public final class LogMessageSupplier implements kotlin.jvm.functions.Function0 {

    /**
     * Kinds 0 to 28 each have a case; any other value, including negatives, takes the default
     * branch.
     */
    public final int kind;
    public final String text;

    public LogMessageSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // kind never changes after construction, so one instance always takes the same branch,
        // reading this.text afresh on each call.
        switch (this.kind) {
            case 0: {
                String text = this.text;
                String prefix = "开始上传文件";
                // The prefix is passed first and the text second to OooO00o_2.OooOooO; every plain
                // prefix case below uses the same call shape.
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 1: {
                String text = this.text;
                String prefix = "使用已有文件";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 2: {
                String text = this.text;
                String prefix = "onVideoFinishTrim ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 3: {
                String text = this.text;
                String prefix = "wtf->";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 4: {
                String text = this.text;
                // Returns a new MaterialPagingSource built from the text instead of a String.
                MaterialPagingSource materialPagingSource = new MaterialPagingSource(text);
                return materialPagingSource;
            }

            case 5: {
                String text = this.text;
                String prefix = "AudioPlayControl ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 6: {
                String text = this.text;
                String prefix = "getSystemService: ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 7: {
                String text = this.text;
                String prefix = "checkSelfPermission: ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 8: {
                String text = this.text;
                // Boxed Boolean that is true only for non-null text of length at least one;
                // whitespace-only text such as " " counts as non-empty.
                return !(text == null || text.length() == 0);
            }

            case 9: {
                String text = this.text;
                String prefix = "saveImageToGallery ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 10: {
                String text = this.text;
                String prefix = "图片类型 ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 11: {
                String text = this.text;
                String prefix = "startAppForPackageName ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 12: {
                String text = this.text;
                String prefix = "Clipboard content: ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 13: {
                String text = this.text;
                String prefix = "startUri ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 14: {
                String text = this.text;
                // Kinds 14 and 17 produce the same message from the same prefix.
                String prefix = "CondomLogger getApplicationInfo ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 15: {
                String text = this.text;
                String prefix = "CondomLogger getPackageInfo ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 16: {
                String text = this.text;
                // The text serves as the key into PackageUtils.packageInfoCache.
                Object cached = PackageUtils.packageInfoCache.get(text);
                // Uses the + operator, so a null text or a null cached value each print as "null".
                String message = "CondomLogger getPackageInfo " + text + " " + cached;
                return message;
            }

            case 17: {
                String text = this.text;
                String prefix = "CondomLogger getApplicationInfo ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 18: {
                String text = this.text;
                // Unlike kinds 8 and 23, this reads the length without a null check, so a null
                // text throws NullPointerException.
                int length = text.length();
                if (length > 0) {
                    // Only non-empty text writes false to phoneCpuInfoIsOk; empty text leaves the
                    // preference as it was.
                    PreferenceKeys.phoneCpuInfoIsOk.write(Boolean.FALSE);
                }
                kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
                // The event is tracked whether or not the preference was written, with a
                // WidgetActionHandler of kind 17 over the same text; the case then returns Unit.
                WidgetUtils.trackEvent(2, "error_match_cpu_new", new WidgetActionHandler(text, 17));
                return unitValue;
            }

            case 19: {
                String text = this.text;
                // Here the text comes first and the fixed suffix second, the reverse order of the
                // prefix cases.
                String message = OooO00o_2.OooOOO(text, " is not granted");
                return message;
            }

            case 20: {
                String text = this.text;
                // Kinds 20 and 21 build identical messages, as do kinds 24 and 25 further down.
                String prefix = "开始请求 ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 21: {
                String text = this.text;
                String prefix = "开始请求 ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 22: {
                String text = this.text;
                String prefix = "ShortcutIconCreator addDeskTopShortcutIcon ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 23: {
                int state = ProfileTextInputLayout.DEFAULT_STATE;
                String text = this.text;
                return !(text == null || text.length() == 0);
            }

            case 24: {
                String text = this.text;
                String prefix = "base64->   ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 25: {
                String text = this.text;
                String prefix = "base64->   ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 26: {
                String text = this.text;
                // Helpers.concatThreeStrings receives "url=", the text and a fixed trailing
                // phrase, in that order.
                String message = Helpers.concatThreeStrings("url=", text, " 得到cookie");
                return message;
            }

            case 27: {
                String text = this.text;
                String prefix = "shouldOverrideUrlLoading ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            case 28: {
                String text = this.text;
                String prefix = "widgets is null when trying to get ";
                String message = OooO00o_2.OooOooO(prefix, text);
                return message;
            }

            default: {
                String text = this.text;
                // Default case: the text goes between a fixed lead-in and a single trailing space,
                // passed as three pieces to Helpers.concatThreeStrings.
                String message = Helpers.concatThreeStrings("updateCommonWidgetFromWidgetType onRender ", text, " ");
                return message;
            }
        }
    }
}
