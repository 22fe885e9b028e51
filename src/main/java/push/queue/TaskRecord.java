/*
 * Holds the timestamps, byte counts, request and response of one upload attempt. TaskBatch sums
 * the elapsed time and the estimated size of these records.
 */
package push.queue;

import java.util.Date;

import app.message.RequestConfig;

import http.HttpResponse;

import org.json.JSONObject;

public final class TaskRecord {
    public Date cancelTime;
    public Date createTime;
    public Date deadlineTime;
    public String errorMessage;
    public Date finishTime;
    public Date lastRetryTime;
    public Date pauseTime;
    public long pendingBytes;
    public Date resumeTime;
    public Date retryTime;
    public Integer retryCount;
    public Date timeoutTime;
    public Date updateTime;
    public long uploadedBytes;
    public Date uploadStartTime;
    public Date uploadEndTime;

    public RequestConfig request;
    public HttpResponse response;

    public static long elapsedMillis(Date date, Date date2) {
        if (date == null || date2 == null) {
            return 0L;
        }
        // The result is in milliseconds, and is negative when the end time comes before the start
        // time.
        return date2.getTime() - date.getTime();
    }

    /** Length of the serialized parameters plus the body length of the request. */
    public final long estimateSize() {
        if (request == null) {
            return 0L;
        }
        long bodyLength = 0;
        // Parameters are counted by the character length of their JSON text, not by encoded bytes.
        long length = request.params == null ? 0L : new JSONObject(request.params).toString().length();
        // The body is cast to byte[], so a body of any other type throws ClassCastException.
        byte[] body = (byte[]) request.body;
        if (body != null) {
            bodyLength = body.length;
        }
        return length + bodyLength;
    }
}
