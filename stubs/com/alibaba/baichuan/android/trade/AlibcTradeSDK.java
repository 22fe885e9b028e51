// Stand-in for the Alibaba Baichuan trade SDK (AlibcTrade, vendor download, not served by the registry):
// there is no Baichuan service, so starting always fails.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public final class AlibcTradeSDK {
    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onFailure(-1, "Baichuan trade service not available"));
        }
    }
}
