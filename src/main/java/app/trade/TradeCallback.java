/*
 * Trade callback. On failure it logs, with the value 3, a FailureMessage of kind 1 (the open url
 * text) holding the code and message. Success does nothing.
 */
package app.trade;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import app.log.Logger;

public final class TradeCallback implements AlibcTradeCallback {
    @Override
    public final void onFailure(final int n, final String s) {
        // The message is passed as a Function0, so the text is only built if the logger invokes
        // it.
        Logger.log(3, null, new FailureMessage(n, s, 1));
    }

    @Override
    public final void onTradeSuccess(final AlibcTradeResult alibcTradeResult) {
    }
}
