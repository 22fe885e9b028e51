// Stand-in for Alibaba networksdk analysis (com.taobao.analysis, private repo, not served by the registry):
// there is no trace collector, so committed requests are dropped.
package com.taobao.analysis.fulltrace;

public final class FullTraceAnalysis {
    private static final FullTraceAnalysis INSTANCE = new FullTraceAnalysis();

    private FullTraceAnalysis() {
    }

    public static FullTraceAnalysis getInstance() {
        return INSTANCE;
    }

    public void commitRequest(String falcoId, String requestType, RequestInfo requestInfo) {
    }
}
