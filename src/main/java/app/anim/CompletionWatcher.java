/*
 * Keeps the shared ProgressState's completed flag in step with whether its animator's progress
 * equals 1.0f, invalidating the drawable each time that flag flips.
 */
package app.anim;

import animation.keyframes.OnValueChangedListener;

public final class CompletionWatcher implements OnValueChangedListener {
    public final ProgressState state;

    public CompletionWatcher(ProgressState state) { this.state = state; }

    // Redraws only when the progress reaches or leaves completion.
    @Override
    public final void onValueChanged() {
        ProgressState s = state;
        // Only exactly 1.0f counts as done, so a progress of 0.999f leaves done false.
        boolean done = s.animator.getProgress() == 1.0f;
        if (done != s.completed) {
            s.completed = done;
            s.drawable.invalidateSelf();
        }
    }
}
