/*
 * One job for TaskScheduler: mode 0 runs once and is then removed, mode 1 repeats every 120 ticks,
 * and triggerTime, starting at 0, is the tick when it is next due.
 */
package app.widget.task;

public final class ScheduledTask {
    public final Runnable action;
    public final int interval;
    public final int mode;
    public final String tag;
    public long triggerTime;

    public ScheduledTask(Runnable task, String tag) {
        this.mode = 0;
        this.tag = tag;
        this.interval = 0;
        this.action = task;
    }

    public ScheduledTask(Runnable task) {
        this.mode = 1;
        this.tag = "dnsCheckWhetherCachedValidTransaction";
        this.interval = 120;
        this.action = task;
    }
}
