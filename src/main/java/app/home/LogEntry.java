/*
 * A plain ObservableStateHolder bound to a FragmentActivity that adds no behavior of its own.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import app.data.ObservableStateHolder;

public final class LogEntry extends ObservableStateHolder {
    public LogEntry(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
