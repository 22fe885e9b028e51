/*
 * Keeps weak references to a fragment and the activity it was attached to at construction, so this
 * holder does not keep either of them from being garbage collected.
 */
package app.fragment;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {

    public final WeakReference activityRef;

    public final WeakReference fragmentRef;

    public ActivityHolder(Fragment fragment) {
        // Fragment.getActivity returns null when the fragment is not attached, so the stored
        // reference may hold null from the start.
        FragmentActivity activity = fragment.getActivity();
        ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
        activityRef = new WeakReference(activity);
        fragmentRef = new WeakReference(fragment);
    }

    @Nullable
    public Activity getActivity() {
        // Null either when no activity was attached at construction or after the activity has been
        // collected.
        return (Activity) activityRef.get();
    }
}
