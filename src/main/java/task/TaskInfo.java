package task;

/**
 * Identity of the upload region a session works against; sessions with equal ids belong to the
 * same task.
 */
public final class TaskInfo {
    public final String id;

    public TaskInfo(String id) {
        this.id = id;
    }
}
