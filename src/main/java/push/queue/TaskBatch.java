/*
 * Collects TaskRecord entries for one UploadClient session and totals their transferred bytes and
 * their elapsed time. prependTasks merges in records from another batch only when both sessions
 * have task info with the same non-null id.
 */
package push.queue;

import java.util.ArrayList;
import java.util.Iterator;

import task.TaskInfo;

import client.UploadClient;

public final class TaskBatch {
    public final ArrayList tasks = new ArrayList();
    public final UploadClient session;

    public TaskBatch(UploadClient session) {
        this.session = session;
    }

    /** Puts the given batch's records in front of this batch's records when both belong to the same task. */
    public final void prependTasks(TaskBatch batch) {
        if (batch == null || batch.session == null || batch.tasks == null || session == null) {
            return;
        }
        TaskInfo otherInfo = batch.session.taskInfo;
        TaskInfo ownInfo = session.taskInfo;
        if (otherInfo == null || otherInfo.id == null || ownInfo == null || ownInfo.id == null || batch.tasks.size() == 0) {
            return;
        }
        if (batch.session.taskInfo.id.equals(session.taskInfo.id)) {
            // The other batch's records go at index 0, ahead of this batch's own, keeping their
            // order.
            tasks.addAll(0, batch.tasks);
        }
    }

    public final Long totalCost() {
        int size = tasks.size();
        long total = 0;
        if (size == 0) {
            return 0L;
        }
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            TaskRecord taskRecord = (TaskRecord) it.next();
            long cost = taskRecord.estimateSize();
            // Each record counts the smaller of its estimated size and its uploaded plus pending
            // bytes. Example: estimate 100 with 60 uploaded and 50 pending counts 100; with 30 and
            // 20 it counts 50.
            long transferred = taskRecord.uploadedBytes + taskRecord.pendingBytes;
            if (transferred <= cost) {
                cost = transferred;
            }
            total += cost;
        }
        return total;
    }

    public final long totalDuration() {
        int size = tasks.size();
        long total = 0;
        if (size == 0) {
            return 0L;
        }
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            TaskRecord taskRecord = (TaskRecord) it.next();
            // A record missing either its start or its end time adds 0.
            total += TaskRecord.elapsedMillis(taskRecord.uploadStartTime, taskRecord.uploadEndTime);
        }
        return total;
    }
}
