// Stand-in for Alibaba networksdk analysis (com.taobao.analysis, private repo, not served by the registry):
// one request's timings and result, as the app fills them in.
package com.taobao.analysis.fulltrace;

public class RequestInfo {
    public String url;
    public int ret;
    public String bizId;
    public int pageIndex;
    public String topic;
    public String pTraceId;
    public long bizReqStart;
    public long bizReqProcessStart;
    public long bizRspProcessStart;
    public long bizRspCbDispatch;
    public long bizRspCbStart;
    public long bizRspCbEnd;
    public String serverTraceId;
    public boolean isCbMain;
    public boolean isReqMain;
    public boolean isReqSync;
    public String bizErrorCode;
    public long deserializeTime;
}
