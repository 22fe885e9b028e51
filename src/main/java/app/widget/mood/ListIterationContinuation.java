/*
 * Holds the suspended state of MoodWidgetUpdater.refreshWeeklyMoods: the iterator, list, DAO and
 * owner it needs after resuming, plus the label and resume value.
 */
package app.widget.mood;

import java.util.Iterator;
import java.util.List;

import app.widget.dao.DailyMoodWidgetDao;

public final class ListIterationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MoodWidgetUpdater outer;
    public Iterator iterator;
    public List items;
    public int label;
    public Object result;
    public DailyMoodWidgetDao source;
    public MoodWidgetUpdater owner;

    public ListIterationContinuation(MoodWidgetUpdater moodWidgetUpdater, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = moodWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit of label marks a resumption, and the call passes only this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshWeeklyMoods(this);
    }
}
