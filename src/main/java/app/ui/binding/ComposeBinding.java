/*
 * Wraps a layout whose root is a single ComposeView. inflate builds that layout, optionally
 * attaches it to parent, and stores the same view in both fields, so composeRoot and composeView
 * are always one object and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.bradalor.birth.R;

public final class ComposeBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeRoot;

    @NonNull
    public final ComposeView composeView;

    public ComposeBinding(@NonNull ComposeView composeRoot, @NonNull ComposeView composeView) {
        this.composeRoot = composeRoot;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return composeRoot;
    }

    @NonNull
    public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts require the layout root to be a ComposeView; no child lookups are made
        // because the root is the only bound view.
        return new ComposeBinding((ComposeView) root, (ComposeView) root);
    }
}
