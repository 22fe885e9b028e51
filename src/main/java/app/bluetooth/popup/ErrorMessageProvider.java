/*
 * Builds a message for a Throwable, choosing the text by messageType. Most cases pass a fixed
 * prefix and the throwable to OooO00o_2.OooO0oo. Two cases use only the throwable's message, one
 * renders the full stack trace and one uses the throwable's string form alone. Several codes
 * produce the same call: 0 and 1; 7, 9 and 11; and 8 and 10.
 */
package app.bluetooth.popup;

import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider;
import io.belvinor.android.box.widget.renlevel.CommonRenleVelWidget;

import kotlin.jvm.functions.Function0;
import app.data.store.PermissionDialogHelper;

public final class ErrorMessageProvider implements Function0 {

    public final int messageType; // selects which message invoke() builds

    /**
     * May be null safely only for case 2, where String.valueOf gives "null". Cases 3 and 13 call
     * getMessage and throw a NullPointerException on null.
     */
    public final Throwable cause;

    public ErrorMessageProvider(final Throwable cause, final int messageType) {
        this.messageType = messageType;
        this.cause = cause;
    }

    @Override
    public final Object invoke() {

        // Any code outside 0 to 13, negative ones included, falls through to the default
        // music-share cover message.
        switch (messageType) {
            case 0:
                return androidx.databinding.OooO00o_2.OooO0oo("失败", cause);

            case 1:
                return androidx.databinding.OooO00o_2.OooO0oo("失败", cause);
            case 2:
                return String.valueOf(this.cause);

            case 3:
                String message = this.cause.getMessage();
                return androidx.compose.material3.OooO00o_2
                        .OooOooO("Error finding setting, default accessibility to not found: ", message);

            case 4:
                return androidx.databinding.OooO00o_2.OooO0oo("wtf->onErrorReturn -----> ", cause);

            case 5:
                // Only this case includes the full stack trace, appended after a fixed prefix with
                // concat.
                String stackTraceString = PermissionDialogHelper.stackTraceToString(this.cause);
                return "onRenderException ".concat(stackTraceString);

            case 6:
                int i = BaseCommonWidgetProvider.updateCounter;
                return androidx.databinding.OooO00o_2.OooO0oo("MainFragment: onDeleted error=", cause);
            case 7:
                return androidx.databinding.OooO00o_2.OooO0oo("请求出错", cause);

            case 8:
                return androidx.databinding.OooO00o_2.OooO0oo("更新心情日记数据出错:", cause);

            case 9:
                return androidx.databinding.OooO00o_2.OooO0oo("请求出错", cause);

            case 10:
                return androidx.databinding.OooO00o_2.OooO0oo("更新心情日记数据出错:", cause);

            case 11:
                return androidx.databinding.OooO00o_2.OooO0oo("请求出错", cause);
            case 12:
                return androidx.databinding.OooO00o_2.OooO0oo("更新漂流瓶数据出错:", cause);
            case 13:
                String msg = this.cause.getMessage();
                return androidx.compose.material3.OooO00o_2.OooOooO("ShareMusicRequester 发生异常: ", msg);

            default:
                return androidx.databinding.OooO00o_2.OooO0oo("音乐分享->获取不到通知栏封面，封面搜索失败 ", cause);
        }
    }
}
