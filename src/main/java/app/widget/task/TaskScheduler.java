/*
 * A single shared queue of ScheduledTasks driven by one Timer: schedule() adds a task and, on
 * first use, starts a timer that runs a kind-0 FishWidgetTask at once and then every second to
 * advance tickCount and run due tasks. hasTask checks the queue for a tag.
 */
package app.widget.task;

import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE;
    public ConcurrentLinkedQueue<ScheduledTask> tasks;
    public long tickCount;
    public Timer timer;

    static {
        TaskScheduler manager = new TaskScheduler();
        manager.tasks = new ConcurrentLinkedQueue<>();
        manager.tickCount = 0;
        INSTANCE = manager;
    }

    public final void schedule(ScheduledTask task) {
        this.tasks.add(task);

        // The lock makes concurrent first calls create only one Timer; the add before it needs no
        // lock because the queue is concurrent.
        synchronized(this) {
            if (this.timer == null) {
                this.timer = new Timer();
                FishWidgetTask task2 = new FishWidgetTask(this, 0);
                Timer timer2 = this.timer;
                timer2.schedule(task2, 0, 1000);
            }
        }
    }

    public final boolean hasTask(String tag) {
        Iterator<ScheduledTask> iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            String taskTag = iterator.next().tag;
            // A null tag matches only tasks whose tag is null; otherwise tags are compared with
            // equals.
            if (tag == null && taskTag == null) {
                return true;
            }
            if (tag == null || taskTag == null) {
                continue;
            }
            if(taskTag.equals(tag)) {
                return true;
            }
        }
        return false;
    }
}
