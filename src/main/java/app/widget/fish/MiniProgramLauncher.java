/*
 * Opens a destination for FishWorkViewModel: branch 0 uses the link id, path and URL, while any
 * other branch uses the Waimai id and path with the price history URL. When both id and path are
 * non-empty it launches that mini program through the WXAPI client, after checking that the WX app
 * is installed. Otherwise it opens the URL in a web view, and it does nothing when the URL is
 * empty too. Every state is read when the launcher runs, not when it is built.
 */
package app.widget.fish;

import android.content.Context;

import androidx.compose.runtime.State;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bootstrap.AppContextHolder;
import app.push.core.ToastUtils;
import app.widget4.WidgetHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MiniProgramLauncher implements Function0 {
    public final int branch;
    public final FishWorkViewModel owner;
    public final Context context;

    public MiniProgramLauncher(FishWorkViewModel owner, Context context, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        FishWorkViewModel owner = this.owner;
        switch (this.branch) {
            case 0:
                State state = owner.getLinkUrl();
                State state2 = owner.getLinkPath();
                State state3 = owner.getLinkId();
                // Without a mini program id and path, fall back to the web link
                if (!(((String) state3.getValue()).length() > 0 && ((String) state2.getValue()).length() > 0)) {
                    if (((String) state.getValue()).length() <= 0) {
                        return Unit.INSTANCE;
                    }
                    String str = (String) state.getValue();
                    WidgetHelper.openWebView(context, str, false, false, false, 510);
                    return Unit.INSTANCE;
                }
                String str2 = (String) state3.getValue();
                String str3 = (String) state2.getValue();
                AppContextHolder appContextHolder = AppContextHolder.instance;
                // Without the WX app installed, a toast is shown and nothing is launched.
                if (!WXAPIFactory.createWXAPI(appContextHolder.getContext(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled()) {
                    ToastUtils.show("未安装微信");
                    return Unit.INSTANCE;
                }
                // A second client is created for sending and registered with the same app id used
                // for the install check.
                IWXAPI api2 = WXAPIFactory.createWXAPI(appContextHolder.getContext(), "YOUR_WECHAT_APP_ID", true);
                api2.registerApp("YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                // The id becomes the request's userName and the stored path its launch path.
                req2.userName = str2;
                req2.path = str3;
                req2.miniprogramType = 0;
                api2.sendReq(req2);
                return Unit.INSTANCE;
            default:
                State state4 = owner.getPriceHistoryUrl();
                State state5 = owner.getWaimaiPath();
                State state6 = owner.getWaimaiId();
                // Same choice as branch 0: the mini program only when both Waimai id and path are
                // non-empty, else the price history URL if it is non-empty.
                if (!(((String) state6.getValue()).length() > 0 && ((String) state5.getValue()).length() > 0)) {
                    if (((String) state4.getValue()).length() <= 0) {
                        return Unit.INSTANCE;
                    }
                    String str4 = (String) state4.getValue();
                    WidgetHelper.openWebView(context, str4, false, false, false, 510);
                    return Unit.INSTANCE;
                }
                String str5 = (String) state6.getValue();
                String str6 = (String) state5.getValue();
                AppContextHolder appContextHolder2 = AppContextHolder.instance;
                if (!WXAPIFactory.createWXAPI(appContextHolder2.getContext(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled()) {
                    ToastUtils.show("未安装微信");
                    return Unit.INSTANCE;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(appContextHolder2.getContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = str5;
                req.path = str6;
                req.miniprogramType = 0;
                api.sendReq(req);
                return Unit.INSTANCE;
        }
    }
}
