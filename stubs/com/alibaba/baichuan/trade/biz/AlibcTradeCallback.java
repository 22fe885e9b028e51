// Stand-in for the Alibaba Baichuan trade SDK (AlibcTrade, vendor download, not served by the registry):
// told how a trade ended.
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
