package client;

import task.TaskInfo;

/**
 * One upload session against a region; taskInfo names that region (it may be unknown, then null).
 */
public final class UploadClient {
    public final TaskInfo taskInfo;

    public UploadClient(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
