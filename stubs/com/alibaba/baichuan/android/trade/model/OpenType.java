// Stand-in for the Alibaba Baichuan trade SDK (AlibcTrade, vendor download, not served by the registry):
// how a trade page would be opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
