// Stand-in for the Alibaba Baichuan trade SDK (AlibcTrade, vendor download, not served by the registry):
// what to do when the native app cannot open.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE
}
