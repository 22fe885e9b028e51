// Stand-in for the Alibaba Baichuan trade SDK (AlibcTrade, vendor download, not served by the registry):
// the result of a completed trade; no trade completes here.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
