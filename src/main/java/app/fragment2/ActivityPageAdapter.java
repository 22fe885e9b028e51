/*
 * Wraps an ObservableStateHolder around a FragmentActivity and lets an integer variant, fixed at
 * construction, override the answer isNotDerived gives.
 */
package app.fragment2;

import app.data.ObservableStateHolder;

import androidx.fragment.app.FragmentActivity;

public final class ActivityPageAdapter extends ObservableStateHolder {
    public final int variant;

    public ActivityPageAdapter(FragmentActivity activity, int implIndex) {
        super(activity);
        this.variant = implIndex;
    }

    @Override
    public boolean isNotDerived() {
        // Variants 1, 2, 3, 4, 6 and 9 answer false. Every other value, including 0, 5, 7, 8 and
        // negatives, falls through to the parent's answer.
        switch (variant) {
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return false;
            }
            case 4: {
                return false;
            }
            case 6: {
                return false;
            }
            case 9: {
                return false;
            }
            default: {
                return super.isNotDerived();
            }
        }
    }
}
