// Stand-in for Alibaba networksdk analysis (com.taobao.analysis, private repo, not served by the registry):
// a network trace span that keeps its times and tags in memory; no collector receives it.
package com.taobao.analysis.v3;

import java.util.HashMap;
import java.util.Map;

public class FalcoNetworkAbilitySpan {
    public static final Tag<String> API_NAME = new Tag<>("apiName");
    public static final Tag<Integer> RET = new Tag<>("ret");
    public static final Tag<String> BIZ_ID = new Tag<>("bizId");
    public static final Tag<String> SERVER_TRACE_ID = new Tag<>("serverTraceId");
    public static final Tag<Integer> IS_CB_MAIN = new Tag<>("isCbMain");
    public static final Tag<Integer> IS_REQ_MAIN = new Tag<>("isReqMain");
    public static final Tag<Integer> IS_REQ_SYNC = new Tag<>("isReqSync");
    public static final Tag<String> ERROR_CODE = new Tag<>("errorCode");
    public static final Tag<Long> MTOP_SIGN_TIME = new Tag<>("mtopSignTime");
    public static final Tag<Integer> PAGE_INDEX = new Tag<>("pageIndex");
    public static final Tag<String> TOPIC = new Tag<>("topic");
    public static final Tag<Long> DESERIALIZE_TIME = new Tag<>("deserializeTime");

    private final Map<String, Object> tags = new HashMap<>();
    private final Map<String, Long> times = new HashMap<>();
    private String status;

    /** A named tag whose value is stored on a span. */
    public static final class Tag<T> {
        private final String key;

        Tag(String key) {
            this.key = key;
        }

        public void set(FalcoNetworkAbilitySpan span, T value) {
            span.tags.put(key, value);
        }
    }

    public void requestStart(long time) {
        times.put("requestStart", time);
    }

    public void requestProcessStart(long time) {
        times.put("requestProcessStart", time);
    }

    public void responseProcessStart(long time) {
        times.put("responseProcessStart", time);
    }

    public void callbackDispatch(long time) {
        times.put("callbackDispatch", time);
    }

    public void callbackStart(long time) {
        times.put("callbackStart", time);
    }

    public void callbackEnd(long time) {
        times.put("callbackEnd", time);
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public void finish(String status) {
        this.status = status;
    }
}
