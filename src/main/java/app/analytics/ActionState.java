/*
 * Collects per-request timing points and outcome fields for one network call, turns them into a
 * text summary and reports them to logging and full-trace tracing. Callers fill the public
 * timestamp and result fields as the request moves along, then call finalizeStats, which derives
 * the durations, builds the summary and may queue a StatisticsTask. commitStatistics later reads
 * the same fields, plus the summary, to log, fill a RequestInfo for FullTraceAnalysis and close
 * the attached span. Both steps share the lazily created RbStatData, and the summary stays empty
 * until finalizeStats has run.
 */
package app.analytics;

import android.text.TextUtils;

import com.taobao.analysis.fulltrace.FullTraceAnalysis;
import com.taobao.analysis.fulltrace.RequestInfo;
import com.taobao.analysis.scene.SceneIdentifier;
import com.taobao.analysis.v3.FalcoNetworkAbilitySpan;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.platform.ApiLogger;
import app.platform.IdGenerator;
import app.util.Helpers;
import mtopsdk.mtop.intf.Mtop;

public final class ActionState implements Cloneable {
    public static volatile AtomicBoolean sReportEnabled;
    public static volatile AtomicBoolean sTraceEnabled;

    public String falcoId;
    public String mappingCode;
    public String url;
    public String apiKey;
    public String pTraceId;
    public String apiVersion;
    public String bizId;
    public String retCode;
    public String traceTag;
    public String serverTraceId;
    public String topic;
    /**
     * Not read or written by any method in this class.
     */
    public long startTimestamp;
    public long endTimestamp;
    public int reqSource;
    public int connType;
    public int pageIndex;
    public int requestSeq;
    public int retryCount;
    public int httpResponseStatus;
    public int retType;
    public boolean isPrefetch;
    public boolean isCbMain;
    public boolean isReqMain;
    public boolean isReqSync;
    public boolean isDegraded;
    public boolean isCanceled;
    public boolean autoFinalize;
    public Object falcoSpan;

    /**
     * Stage start points in nowMillis units, set by callers; finalizeStats takes differences
     * between them, so only their gaps carry meaning.
     */
    public long mtopStartTime;
    public long executeStartTime;
    public long networkStartTime;
    public long responseStartTime;
    public long callbackStartTime;
    public long reqEndTime;

    /**
     * Derived durations in milliseconds; finalizeStats fills most of them, while computeSignTime
     * and buildParamsTime are only read here and must be set by callers.
     */
    public long computeSignTime;
    public long mtopTotalTime;
    public long waitExecuteTime;
    public long waitExecute2BuildParamTime;
    public long buildParamsTime;
    public long buildParams2NetworkTime;
    public long networkTotalTime;
    public long waitCallbackTime;
    public long startCallBack2EndTime;

    public String extraText;
    public Map extraParams;

    /**
     * Fixed at construction; commitStatistics uses it as the log tag and skips the text log only
     * if it is null.
     */
    public final String traceId;

    /**
     * Empty until finalizeStats builds it, so an earlier commitStatistics or toString shows no
     * stat text.
     */
    public String summary;
    public RbStatData rbStatData;

    /**
     * Business-side timestamps that commitStatistics copies unchanged into RequestInfo and the
     * span.
     */
    public long requestStartTime;
    public long bizReqProcessStart;
    public long bizRspProcessStart;
    public long bizRspCbDispatch;
    public long bizRspCbStart;
    public long bizRspCbEnd;

    static {
        new AtomicBoolean(false);
        sReportEnabled = new AtomicBoolean(false);
        sTraceEnabled = new AtomicBoolean(false);
    }

    /**
     * Defaults give an empty-string topic, pTraceId, apiKey and summary, and a success retType of
     * 0, so a state that is never filled still reports as succeeded with empty text.
     */
    public ActionState() {
        this.autoFinalize = true;
        this.retType = 0;
        this.apiKey = "";
        this.summary = "";
        this.extraText = "";
        this.isCbMain = true;
        this.topic = "";
        this.pTraceId = "";
        this.isDegraded = false;
        // The mask with 2147483647 keeps the low 31 bits, so the number joined with "MTOP" is
        // never negative, even after the counter passes the int range.
        this.traceId = Helpers.appendIntToString(
            IdGenerator.counter.incrementAndGet() & 2147483647, "MTOP");
    }

    /**
     * Uses the monotonic nanoTime clock rather than wall time; 1500000000 ns becomes 1500 ms.
     * Results only make sense as differences within one process.
     */
    public static long nowMillis() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * Returns five comma-separated values: start type, URL-launch flag as 1/0, requestStartTime,
     * app launch time, and device level. Returns "" when Mtop.mIsFullTrackValid is false.
     */
    public final String buildSceneInfo() {
        if (!Mtop.mIsFullTrackValid) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(SceneIdentifier.getStartType());
        sb.append(",");
        sb.append(SceneIdentifier.isUrlLaunch() ? "1" : "0");
        sb.append(",");
        sb.append(requestStartTime);
        sb.append(",");
        sb.append(SceneIdentifier.getAppLaunchTime());
        sb.append(",");
        sb.append(SceneIdentifier.getDeviceLevel());
        return sb.toString();
    }

    /**
     * Must run before commitStatistics so the summary is set. Example: mtopStartTime 1000,
     * executeStartTime 1030, reqEndTime 1200 gives mtopTotalTime 200 and waitExecuteTime 30.
     */
    public final void finalizeStats() {
        reqEndTime = nowMillis();
        mtopTotalTime = reqEndTime - mtopStartTime;
        // Clamped to 0 when executeStartTime was never set or precedes mtopStartTime.
        waitExecuteTime = executeStartTime > mtopStartTime
            ? executeStartTime - mtopStartTime : 0;
        // A missing response mark is filled with now, so networkTotalTime measures up to
        // finalization instead of using 0 as the start.
        if (responseStartTime == 0) {
            responseStartTime = nowMillis();
        }
        networkTotalTime = responseStartTime - networkStartTime;
        // Clamped the same way: callbackStartTime 1150 against responseStartTime 1100 gives 50,
        // while an unset callback gives 0.
        waitCallbackTime = callbackStartTime > responseStartTime
            ? callbackStartTime - responseStartTime : 0;
        waitExecute2BuildParamTime = (0L - executeStartTime);
        buildParams2NetworkTime = networkStartTime;
        startCallBack2EndTime = (reqEndTime - callbackStartTime);

        // The cache, security and wua entries are fixed literals, not read from any field.
        StringBuilder sb = new StringBuilder(128);
        sb.append("apiKey=").append(apiKey)
          .append(",httpResponseStatus=").append(httpResponseStatus)
          .append(",retCode=").append(retCode)
          .append(",retType=").append(retType)
          .append(",reqSource=").append(reqSource)
          .append(",mappingCode=").append(mappingCode)
          .append(",eagleEyeTraceId=").append(serverTraceId)
          .append(",isCbMain=").append(isCbMain)
          .append(",isReqMain=").append(isReqMain)
          .append(",isReqSync=").append(isReqSync)
          .append(",mtopTotalTime=").append(mtopTotalTime)
          .append(",waitExecuteTime=").append(waitExecuteTime)
          .append(",waitExecute2BuildParamTime=").append(waitExecute2BuildParamTime)
          .append(",buildParamsTime=").append(buildParamsTime)
          .append(",buildParams2NetworkTime=").append(buildParams2NetworkTime)
          .append(",networkTotalTime=").append(networkTotalTime)
          .append(",waitCallbackTime=").append(waitCallbackTime)
          .append(",startCallBack2EndTime=").append(startCallBack2EndTime)
          .append(",computeSignTime=").append(computeSignTime)
          .append(",computeMiniWuaTime=0,computeWuaTime=0")
          .append(",cacheSwitch=0,cacheHitType=0,cacheCostTime=0,cacheResponseParseTime=0")
          .append(",useSecurityAdapter=6,isPrefetch=false")
          .append(",pTraceId=");

        // The summary is completed from the builder, pTraceId and a constant suffix, and is the
        // text toString and commitStatistics output.
        summary = Helpers.appendTwoStrings(sb, pTraceId,
            ",isSignDegraded=false,isJsTimeoutEnable=false");

        // The statistics task is queued only for auto-finalized, non-prefetch requests once
        // IdGenerator reports ready; otherwise the caller must handle reporting.
        if (autoFinalize && !isPrefetch && IdGenerator.isReady()) {
            WidgetUtils.submitMtopTask(new StatisticsTask(this, 0));
        }
        boolean logEnabled = ApiLogger.enabled;
        // Logged after the summary is set, so the debug line carries the full stat text.
        ApiLogger.logDebug("mtopsdk.MtopStatistics", traceId, toString());
    }

    /**
     * Does nothing when Mtop.mIsFullTrackValid is false. If finalizeStats has not run, it logs the empty
     * default summary.
     */
    public final void commitStatistics() {
        if (!Mtop.mIsFullTrackValid) {
            return;
        }
        // The text log goes to ApiLogger and, when BluetoothViewState is enabled, also onto
        // falcoSpan as a bizFinish event with the same text.
        if (traceId != null) {
            StringBuilder sb = new StringBuilder("[falcoId:");
            sb.append(falcoId).append("] |MtopStatistics,")
              .append(summary);
            ApiLogger.log("mtopsdk", traceId, null, sb.toString());

            if (BluetoothViewState.enabled) {
                BluetoothViewState.trace(falcoSpan, "bizFinish", sb.toString());
            }
        }
        // All full-trace reporting sits in one Throwable catch, so errors from the tracing
        // library, including missing classes or methods, become a single log line instead of
        // failing the request.
        try {
            RequestInfo reqInfo = new RequestInfo();
            reqInfo.url = url;
            // 2 = cancelled, 1 = succeeded, 0 = failed
            reqInfo.ret = (httpResponseStatus == -8 || isCanceled)
                ? 2
                : (retType == 0 ? 1 : 0);
            // Falls back to the request sequence, so requestSeq 7 with an empty bizId reports "7".
            reqInfo.bizId = !TextUtils.isEmpty(this.bizId) ? this.bizId : String.valueOf(requestSeq);
            reqInfo.pageIndex = pageIndex;
            reqInfo.topic = topic;
            reqInfo.pTraceId = pTraceId;
            reqInfo.bizReqStart = requestStartTime;
            reqInfo.bizReqProcessStart = bizReqProcessStart;
            reqInfo.bizRspProcessStart = bizRspProcessStart;
            reqInfo.bizRspCbDispatch = bizRspCbDispatch;
            reqInfo.bizRspCbStart = bizRspCbStart;
            reqInfo.bizRspCbEnd = bizRspCbEnd;
            reqInfo.serverTraceId = serverTraceId;
            reqInfo.isCbMain = isCbMain;
            reqInfo.isReqMain = isReqMain;
            reqInfo.isReqSync = isReqSync;
            reqInfo.bizErrorCode = retCode;
            // getRbStatData creates the object on first call, so after this check toString will
            // always include an rbStatData part.
            if (getRbStatData() != null) {
                reqInfo.deserializeTime = getRbStatData().mtopJsonParseTime;
            }
            FullTraceAnalysis.getInstance().commitRequest(falcoId, "mtop", reqInfo);

            // Only FalcoNetworkAbilitySpan spans receive timings and tags; a null span or any
            // other type is left untouched.
            if (falcoSpan != null && falcoSpan instanceof FalcoNetworkAbilitySpan) {
                FalcoNetworkAbilitySpan span = (FalcoNetworkAbilitySpan) falcoSpan;
                span.requestStart(requestStartTime);
                span.requestProcessStart(bizReqProcessStart);
                span.responseProcessStart(bizRspProcessStart);
                span.callbackDispatch(bizRspCbDispatch);
                span.callbackStart(bizRspCbStart);
                span.callbackEnd(bizRspCbEnd);
                span.setTag("falcoId", falcoId);

                FalcoNetworkAbilitySpan.API_NAME.set(span, apiKey);
                FalcoNetworkAbilitySpan.RET.set(span, reqInfo.ret);
                FalcoNetworkAbilitySpan.BIZ_ID.set(span, reqInfo.bizId);
                FalcoNetworkAbilitySpan.SERVER_TRACE_ID.set(span, serverTraceId);
                FalcoNetworkAbilitySpan.IS_CB_MAIN.set(span, isCbMain ? 1 : 0);
                FalcoNetworkAbilitySpan.IS_REQ_MAIN.set(span, isReqMain ? 1 : 0);
                FalcoNetworkAbilitySpan.IS_REQ_SYNC.set(span, isReqSync ? 1 : 0);
                FalcoNetworkAbilitySpan.ERROR_CODE.set(span, retCode);
                FalcoNetworkAbilitySpan.MTOP_SIGN_TIME.set(span, computeSignTime);
                FalcoNetworkAbilitySpan.PAGE_INDEX.set(span, pageIndex);
                FalcoNetworkAbilitySpan.TOPIC.set(span, topic);

                if (getRbStatData() != null) {
                    FalcoNetworkAbilitySpan.DESERIALIZE_TIME.set(
                        span, getRbStatData().mtopJsonParseTime);
                }

                // Uses the same order as reqInfo.ret: a cancel beats retType, so status -8 with
                // retType 0 gives "cancel".
                String status;
                if (httpResponseStatus == -8 || isCanceled) {
                    status = "cancel";
                } else if (retType == 0) {
                    status = "succeed";
                } else {
                    status = "failed";
                }
                span.finish(status);
            }
        } catch (Throwable e) {
            ApiLogger.log("mtopsdk", traceId, null, "FullTrack sdk version not compatible");
        }
    }

    /**
     * Shallow copy from Object.clone: the copy shares rbStatData, extraParams and falcoSpan with
     * the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Synchronized on this instance so concurrent first calls cannot create two RbStatData
     * objects, and every caller gets the same one.
     */
    public final synchronized RbStatData getRbStatData() {
        if (rbStatData == null) {
            rbStatData = new RbStatData();
        }
        return rbStatData;
    }

    /**
     * hashCode tells instances apart in logs; the rbStatData part appears only once getRbStatData
     * has created it.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("MtopStatistics").append(" ").append(hashCode())
          .append("[SumStat(ms)]:").append(summary);
        if (rbStatData != null) {
            sb.append(" [rbStatData]:").append(rbStatData);
        }
        return sb.toString();
    }
}
